/*
 * Reads the logged-in user's identity and scope from the HTTP session: a numeric user id, the
 * login name, the organization, the area list and the level. Most lookups throw a RuntimeException
 * with a not-logged-in message when the attribute is missing, so callers use them as login checks.
 * getOrgId and getAreas return empty values on absence instead of failing.
 */
package com.garralin.landteam.landcloud.service.util;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.Organization;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public class SessionUtils {

	/**
	 * App clients keep the id under "userId"; parseLong throws NumberFormatException if the stored
	 * value is not numeric.
	 */
	public static Long checkAppLogin(HttpServletRequest request) {
		Object objUserId = request.getSession().getAttribute("userId");
		if(objUserId==null){
			throw new RuntimeException("未登陆系统或登陆已超时!");
		}
		return Long.parseLong(objUserId.toString());
	}
		
	/**
	 * Web logins keep the id under "userId-appserver" instead.
	 */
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
		// When both keys are set, the web id wins.
		if(objUserId!=null){
			return Long.parseLong(objUserId.toString());
		}else if (objAppUserId != null) {
			return Long.parseLong(objAppUserId.toString());
		} else {
			throw new RuntimeException("未登陆系统或登陆已超时!");
		}
	}	
	
	/*--------------- 超级管理员校验 ---------------*/
	public static String checkWebAdminLogin(HttpServletRequest request) {
		Object objUser = request.getSession().getAttribute("rname");
		if(objUser==null){
			throw new RuntimeException("未登陆系统或登陆已超时!");
		}
		// Only the exact, case-sensitive name "admin" passes.
		if(!objUser.toString().equals("admin")){
			throw new RuntimeException("非超级管理员登录");
		}else{
			return objUser.toString();			
		}
	}

	/*--------------- 登陆人名字 ---------------*/
	public static String checkLoginRname(HttpServletRequest request) {
		Object objUser = request.getSession().getAttribute("rname");
		if(objUser==null){
			throw new RuntimeException("未登陆系统或登陆已超时!");
		}else{
			return objUser.toString();			
		}
	}

	/*--------------- 部门id ---------------*/
	public static String getOrgId(HttpServletRequest request) {
		Object value = request.getSession().getAttribute("user-organization");
		// A missing organization yields an empty string rather than an error.
		if(value == null) {
			return "";
		} else if(value instanceof Organization) {
			Organization org = (Organization)value;
			if(org == null) {
				throw new RuntimeException("未登陆系统或登陆已超时!");
			}
			return org.getId();
		} else {
			// Any other stored value is taken as the id itself.
			return value.toString();
		}
	}

	public static List<String> getAreas(HttpServletRequest request) {
		List<String> areas = new ArrayList<>();
		Object value = request.getSession().getAttribute("user-area");
		// A missing or non-String value yields an empty list.
		if(value != null && value instanceof String) {
			String areaStr = (String)value;
			// A blank string counts as a lost login.
			if(!StringUtils.isNotBlank(areaStr)) {
				throw new RuntimeException("未登陆系统或登陆已超时!");
			}
			// "a,b" gives ["a","b"]; parts are not trimmed.
			String[] areaArr = areaStr.split(",");
			for (String area: areaArr) {
				areas.add(area);
			}
		}
		return areas;
	}

	public static String getStrAreas(HttpServletRequest request) {
		Object value = request.getSession().getAttribute("user-area");
		// Returns null when absent; a non-String value throws ClassCastException.
		return (String)value;
	}

	public static int getLevel(HttpServletRequest request) {
		int level = -1;
		Object value = request.getSession().getAttribute("user-level");
		// A missing or non-Integer level is treated as not logged in.
		if(value != null && value instanceof Integer) {
			level = (int)value;
		} else {
			throw new RuntimeException("未登陆系统或登陆已超时!");
		}
		return level;
	}

}
