/*
 * Checks an image captcha submitted as the imgcaptcha request parameter against the code stored in
 * the HTTP session. Both login providers here call it before checking their own credentials.
 */
package com.garralin.landteam.gas.authentication.server;

import com.gw.base.util.GutilStr;
import com.gw.web.util.GwHttpServletHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 
 * 图片验证码验证
 */
public class ImgCaptchaVerify {

	/**
	 * 验证当前请求
	 */
	public static void verifyRequest() {
		HttpServletRequest request = GwHttpServletHelper.getRequest();
		verifyRequest(request);
	}

	/**
	 * 请求中带有imgcaptcha参数时，与会话中保存的验证码比较
	 * @param request
	 */
	public static void verifyRequest(HttpServletRequest request) {
		// Requests without the parameter pass with no check at all.
		if (request != null && request.getParameterMap().containsKey("imgcaptcha")) {
			String code = request.getParameter("imgcaptcha");
			String sessionCode = null;
			// getSession(false) avoids creating a session. The stored code is removed once read,
			// so each code serves only one attempt.
			HttpSession session = request.getSession(false);
			if(session!=null) {
				sessionCode = (String)session.getAttribute("imgcaptcha-code");
				session.removeAttribute("imgcaptcha-code");
			}
			if (!GutilStr.equalsIgnoreCase(sessionCode, code)) {
				throw new ImgCaptchaVerifyException("图形验证码不正确");
			}
		}
	}
}
