package com.garralin.landteam.gas.authentication.server;

/**
 * 撤销accessToken对应的用户会话（单点登出）
 */
public interface GasSsoRevocationService {
	/**
	 * 单点登出
	 * @param accessToken
	 * @return 返回ssoId
	 */
	String revocationByAccessToken(String accessToken);
}
