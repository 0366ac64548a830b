/*
 * Remote interface that stores and reads an application's login-page settings, looked up by the
 * pair appId and clientId.
 */
package com.garralin.landteam.platform.gac.rpc.api.oauth2;

import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientLoginInfoRao;

/**
 * 认证中心应用登录页信息服务
 */
public interface GacOauth2LoginInfoRpcService {

    ClientLoginInfoRao addClientLoginInfo(ClientLoginInfoRao clientLoginInfoAddRao);

    ClientLoginInfoRao getClientLoginInfo(String appId, String clientId);
}
