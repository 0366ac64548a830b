package com.garralin.landteam.landcloud.service.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Login checks on the (Redis-backed) HTTP session: the web login keeps the user id under "userId-appserver",
 * the app login under "userId".
 */
public class RedisSessionUtils {

	public static Long checkWebLogin(HttpServletRequest request) {
		Object objUserId = request.getSession().getAttribute("userId-appserver");
		if(objUserId==null){
			throw new RuntimeException("未登陆系统或登陆已超时!");
		}
		return Long.parseLong(objUserId.toString());
	}

	/*--------------- 客户端&&服务器web端 ---------------*/
	public static Long checkAppOrWebLogin(HttpServletRequest request) {
		Object objUserId = request.getSession().getAttribute("userId-appserver");
		Object objAppUserId = request.getSession().getAttribute("userId");
		if(objUserId!=null){
			return Long.parseLong(objUserId.toString());
		}else if (objAppUserId != null) {
			return Long.parseLong(objAppUserId.toString());
		} else {
			throw new RuntimeException("未登陆系统或登陆已超时!");
		}
	}
}
