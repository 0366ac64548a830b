/*
 * Authentication failure type used by the login providers here, carrying a message and optionally
 * its underlying cause.
 */
package com.garralin.landteam.gas.authentication.server;

import org.springframework.security.core.AuthenticationException;

/**
 * 当无法检测到认证信息时抛出的异常
 */
public class GasAuthenticationException extends AuthenticationException {

	public GasAuthenticationException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public GasAuthenticationException(String msg) {
		super(msg);
	}

}
