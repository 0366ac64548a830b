/*
 * Authenticates a CaptchaAuthenticationToken. After the image captcha check, the principal, its
 * type and the raw code go to the injected CaptchaVerifyService. The user is then loaded by phone,
 * user ID or username through the GasUserDetailsService bean. A match yields a new authenticated
 * token whose principal is the user's ID and whose authorities come from the user. A wrong SMS
 * code or a missing account throws GasAuthenticationException, and a wrong image captcha throws
 * ImgCaptchaVerifyException.
 */
package com.garralin.landteam.gas.authentication.server.captcha;

import com.garralin.landteam.gas.authentication.server.GasAuthenticationException;
import com.garralin.landteam.gas.authentication.server.ImgCaptchaVerify;
import com.garralin.landteam.gas.servface.user.GasUserDetails;
import com.garralin.landteam.gas.servface.user.GasUserDetailsService;
import com.gw.base.Gw;
import com.gw.base.util.GutilStr;

import java.util.Collection;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.SpringSecurityMessageSource;
import org.springframework.security.core.authority.mapping.GrantedAuthoritiesMapper;
import org.springframework.security.core.authority.mapping.NullAuthoritiesMapper;
import org.springframework.util.Assert;

/**
 * 验证码验证
 */
public class CaptchaAuthenticationProvider implements AuthenticationProvider, InitializingBean, MessageSourceAware {
	/**
	 * NullAuthoritiesMapper returns the user's authorities unchanged.
	 */
	private final GrantedAuthoritiesMapper authoritiesMapper = new NullAuthoritiesMapper();
	private final CaptchaVerifyService captchaService;
	/**
	 * Uses Spring Security's default messages until a MessageSource is injected through
	 * setMessageSource.
	 */
	private MessageSourceAccessor messages = SpringSecurityMessageSource.getAccessor();

	public CaptchaAuthenticationProvider(CaptchaVerifyService captchaService) {
		this.captchaService = captchaService;
	}

	/**
	 * @param authentication the authentication request object.
	 */
	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {
		// Runs before the token type check, so a wrong image captcha fails even for an unsupported
		// token.
		ImgCaptchaVerify.verifyRequest();
		Assert.isInstanceOf(CaptchaAuthenticationToken.class, authentication,
				() -> messages.getMessage("CaptchaAuthenticationProvider.onlySupports",
						"Only CaptchaAuthenticationToken is supported"));
		CaptchaAuthenticationToken unAuthenticationToken = (CaptchaAuthenticationToken) authentication;
		String principal = unAuthenticationToken.getName();
		String principalType = unAuthenticationToken.getPrincipalType();
		String rawCode = (String) unAuthenticationToken.getCredentials();
		// A false answer stops here, before any user lookup is made.
		if (!captchaService.verifyCaptcha(principal, principalType, rawCode)) {
			throw new GasAuthenticationException("短信验证码不正确");
		}
		// 加载用户信息
		GasUserDetails userDetails = null;
		// principalType chooses the lookup. "phone" in any letter case loads by phone and "userId"
		// loads by user ID. Any other value loads by username.
		if (GutilStr.equalsIgnoreCase(principalType, "phone")) {
			userDetails = Gw.beans.getBean(GasUserDetailsService.class).loadUserByPhone(principal);
		} else if (GutilStr.equalsIgnoreCase(principalType, "userId")) {
			userDetails = Gw.beans.getBean(GasUserDetailsService.class).loadUserByUserId(principal);
		} else {
			userDetails = Gw.beans.getBean(GasUserDetailsService.class).loadUserByUsername(principal);
		}
		// A null lookup result means the account does not exist, and it is reported as
		// GasAuthenticationException.
		if (userDetails != null) {
			return this.createSuccessAuthentication(unAuthenticationToken, userDetails);
		} else {
			throw new GasAuthenticationException("账号信息不存在");
		}
	}

	@Override
	public boolean supports(Class<?> authentication) {
		return CaptchaAuthenticationToken.class.isAssignableFrom(authentication);
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		// Checked once Spring has finished wiring the bean, because the constructor accepts null.
		Assert.notNull(captchaService, "captchaService must not be null");
	}

	@Override
	public void setMessageSource(MessageSource messageSource) {
		this.messages = new MessageSourceAccessor(messageSource);
	}

	/**
	 * 创建一个经过身份验证标签的令牌对象。
	 * 
	 * @param authentication
	 * @param user
	 * @return
	 */
	protected Authentication createSuccessAuthentication(CaptchaAuthenticationToken authentication,
			GasUserDetails user) {
		Collection<? extends GrantedAuthority> authorities = this.authoritiesMapper.mapAuthorities(user.getAuthorities());
		// The new token's principal is user.getUserId() rather than the submitted name. The
		// principal type and captcha are carried over from the request token.
		CaptchaAuthenticationToken authenticationToken = new CaptchaAuthenticationToken(user.getUserId(),
				authentication.getPrincipalType(), authentication.getCaptcha(), authorities);
		// Copies the request details built by the filter onto the authenticated token.
		authenticationToken.setDetails(authentication.getDetails());
		return authenticationToken;
	}
}
