package com.garralin.landteam.gas.authentication.server.cdkey;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * 扫码登录令牌: the cdkey of the browser session and, once authenticated, the user id bound to it.
 */
public class CdkeyAuthenticationToken extends AbstractAuthenticationToken {
	private static final long serialVersionUID = 1L;

	private final Object principal;
	private final String cdkey;

	/** An unauthenticated login request. */
	public CdkeyAuthenticationToken(Object principal, String cdkey) {
		super(null);
		this.principal = principal;
		this.cdkey = cdkey;
		setAuthenticated(false);
	}

	/** An authenticated login. */
	public CdkeyAuthenticationToken(Object principal, String cdkey, Collection<? extends GrantedAuthority> authorities) {
		super(authorities);
		this.principal = principal;
		this.cdkey = cdkey;
		super.setAuthenticated(true);
	}

	@Override
	public Object getCredentials() {
		return cdkey;
	}

	@Override
	public Object getPrincipal() {
		return principal;
	}
}
