package com.garralin.landteam.gas.authentication.server.captcha;

/**
 * 模拟短信验证码
 */
public interface CaptchaMockService {
	/**
	 * @param principal
	 * @param principalType
	 * @return
	 */
	String getCaptcha(String principal, String principalType);
}
