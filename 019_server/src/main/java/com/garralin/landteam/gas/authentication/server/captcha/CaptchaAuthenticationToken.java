/*
 * Authentication token for captcha login, in two states. The filter builds it unauthenticated and
 * without authorities; the authenticated form carries authorities. In both states the captcha
 * serves as the credential.
 */
package com.garralin.landteam.gas.authentication.server.captcha;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * 短信验证码登录令牌: the principal (phone, user name or user id, as principalType says) and the
 * code sent to the phone.
 */
public class CaptchaAuthenticationToken extends AbstractAuthenticationToken {
	private static final long serialVersionUID = 1L;

	private final Object principal;
	private final String principalType;
	/**
	 * Not final, because eraseCredentials clears it.
	 */
	private String captcha;

	/** An unauthenticated login request. */
	public CaptchaAuthenticationToken(Object principal, String principalType, String captcha) {
		super(null);
		this.principal = principal;
		this.principalType = principalType;
		this.captcha = captcha;
		setAuthenticated(false);
	}

	/** An authenticated login. */
	public CaptchaAuthenticationToken(Object principal, String principalType, String captcha,
			Collection<? extends GrantedAuthority> authorities) {
		super(authorities);
		this.principal = principal;
		this.principalType = principalType;
		this.captcha = captcha;
		// Calls the parent setter directly to mark this token authenticated.
		super.setAuthenticated(true);
	}

	public String getPrincipalType() {
		return principalType;
	}

	public String getCaptcha() {
		return captcha;
	}

	@Override
	public Object getCredentials() {
		return captcha;
	}

	@Override
	public Object getPrincipal() {
		return principal;
	}

	/**
	 * Also clears the captcha, so getCaptcha and getCredentials return null afterwards. By
	 * default, ProviderManager calls this on a successful result.
	 */
	@Override
	public void eraseCredentials() {
		super.eraseCredentials();
		this.captcha = null;
	}
}
