package com.garralin.landteam.gas.authentication.server.cdkey;

import com.garralin.landteam.gas.servface.user.GasUserDetails;

/**
 * 
 * CA身份认证
 */
public interface CdkeyService {

	/**
	 * 获取CA身份认证cdkey
	 * @return
	 */
	String getCdkey();

	/**
	 * 设置CA身份认证cdkey
	 * @param timeout 过期时间
	 * @return
	 */
    String setCdkey(long timeout);

	/**
	 * 根据cdkey加载用户
	 * @param cdkey
	 * @return
	 */
	GasUserDetails loadUserByCdkey(String cdkey);

	/**
	 * 设置cdkey与userId关系
	 * @param cdkey
	 * @param userId
	 * @return
	 */
	Boolean setCdkeyUser(String cdkey, String userId);

	/**
	 * 判断cdkey与userId是否已设置
	 * @param cdkey
	 * @return
	 */
    boolean hasCdkeyUser(String cdkey);

	/**
	 * 判断cdkey是否有效
	 * @param cdkey
	 * @return
	 */
	boolean hasUserCdkey(String cdkey);
}
