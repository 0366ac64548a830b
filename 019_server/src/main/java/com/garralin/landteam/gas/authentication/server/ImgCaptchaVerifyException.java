/*
 * Authentication failure thrown by ImgCaptchaVerify when the submitted image captcha does not
 * match the code held in the session.
 */
package com.garralin.landteam.gas.authentication.server;

import org.springframework.security.core.AuthenticationException;

/**
 * 
 * 图形验证码异常
 */
public class ImgCaptchaVerifyException extends AuthenticationException {

	public ImgCaptchaVerifyException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public ImgCaptchaVerifyException(String msg) {
		super(msg);
	}
}
