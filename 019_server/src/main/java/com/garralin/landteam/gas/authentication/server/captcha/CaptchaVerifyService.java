package com.garralin.landteam.gas.authentication.server.captcha;

/**
 * 短信验证
 *
 */
public interface CaptchaVerifyService {
	/**
	 * 短信验证
	 * @param principal
	 * @param principalType
	 * @param rawCode
	 * @return
	 */
	boolean verifyCaptcha(String principal, String principalType, String rawCode);
}
