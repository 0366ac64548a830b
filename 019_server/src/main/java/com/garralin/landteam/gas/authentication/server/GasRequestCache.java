package com.garralin.landteam.gas.authentication.server;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.web.savedrequest.RequestCache;

/**
 * 获取端应用ID
 */
public interface GasRequestCache extends RequestCache {
	/**
	 * 获取端应用ID
	 * @param request
	 * @return
	 */
	String getAuthenticationClientId(HttpServletRequest request);
}
