package com.garralin.landteam.gas.authentication.server;

/**
 * 根据SSO ID(sid)删除用户会话
 */
public interface GasSsoSessionService {
	/**
	 * 使ssoId对应的用户会话失效（踢出）
	 * @param ssoId
	 * @return 返回用户ID
	 */
	String invalidateBySsoId(String ssoId);
}
