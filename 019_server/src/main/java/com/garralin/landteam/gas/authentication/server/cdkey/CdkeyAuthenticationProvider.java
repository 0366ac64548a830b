/*
 * Authenticates a CdkeyAuthenticationToken by resolving its cdkey to a user through CdkeyService.
 * The token type check runs first, then the image captcha check. A blank cdkey fails as expired
 * and an unknown one as not authenticated, both with BadCredentialsException. Otherwise a new
 * token carries the user's ID, the same cdkey and the user's authorities.
 */
package com.garralin.landteam.gas.authentication.server.cdkey;

import com.garralin.landteam.gas.authentication.server.ImgCaptchaVerify;
import com.garralin.landteam.gas.servface.user.GasUserDetails;
import com.gw.base.util.GutilStr;

import java.util.Collection;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.SpringSecurityMessageSource;
import org.springframework.security.core.authority.mapping.GrantedAuthoritiesMapper;
import org.springframework.security.core.authority.mapping.NullAuthoritiesMapper;
import org.springframework.util.Assert;

/***
 * 
 * CA身份认证
 */
public class CdkeyAuthenticationProvider implements AuthenticationProvider, InitializingBean, MessageSourceAware {

	/**
	 * NullAuthoritiesMapper passes the user's authorities through unchanged.
	 */
	private final GrantedAuthoritiesMapper authoritiesMapper = new NullAuthoritiesMapper();
	private final CdkeyService cdkeyService;
	private MessageSourceAccessor messages = SpringSecurityMessageSource.getAccessor();

	public CdkeyAuthenticationProvider(CdkeyService cdkeyService) {
		this.cdkeyService = cdkeyService;
	}

	/**
	 * @param authentication the authentication request object.
	 */
	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {
		// Unlike the SMS captcha provider, this runs the type check before the image captcha
		// check.
		Assert.isInstanceOf(CdkeyAuthenticationToken.class, authentication,
				() -> messages.getMessage("CdkeyAuthenticationProvider.onlySupports",
						"Only CdkeyAuthenticationToken is supported"));
		ImgCaptchaVerify.verifyRequest();
		CdkeyAuthenticationToken unAuthenticationToken = (CdkeyAuthenticationToken) authentication;
		String cdkey = (String) unAuthenticationToken.getCredentials();
		// A null, empty or whitespace-only cdkey stops here without calling CdkeyService. The
		// filter's default converter yields null or empty when the session holds no cdkey.
		if(!GutilStr.hasText(cdkey)) {
            throw new BadCredentialsException("认证过期");
        }
		GasUserDetails userDetails = cdkeyService.loadUserByCdkey(cdkey);
		if (userDetails != null) {
			return this.createSuccessAuthentication(authentication, userDetails,cdkey);
		} else {
			throw new BadCredentialsException("未认证");
		}
	}

	@Override
	public boolean supports(Class<?> authentication) {
		return CdkeyAuthenticationToken.class.isAssignableFrom(authentication);
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		// Guards against a null service, which the constructor accepts.
		Assert.notNull(cdkeyService, "cdkeyService must not be null");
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
	 * @param cdkey
	 * @return
	 */
	protected Authentication createSuccessAuthentication(Authentication authentication, GasUserDetails user,String cdkey) {
		Collection<? extends GrantedAuthority> authorities = this.authoritiesMapper
				.mapAuthorities(user.getAuthorities());
		// Keeps the cdkey as credentials and the user ID as principal. The request details are
		// copied next so they carry over to the authenticated token.
		CdkeyAuthenticationToken authenticationToken = new CdkeyAuthenticationToken(user.getUserId(),cdkey,authorities);
		authenticationToken.setDetails(authentication.getDetails());
		return authenticationToken;
	}
}
