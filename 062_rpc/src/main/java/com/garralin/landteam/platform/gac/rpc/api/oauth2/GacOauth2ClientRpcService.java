/*
 * Remote interface of the authentication centre for OAuth2 clients. It creates clients from full
 * or default settings, looks them up by id or by appId and name filters as a single client, a list
 * or a page, deletes them and replaces a secret. Every lookup returns ClientRao, which carries
 * only id, name and appId.
 */
package com.garralin.landteam.platform.gac.rpc.api.oauth2;

import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientAddDefRao;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientAddRao;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientRao;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientSearchRao;
import com.gw.base.data.page.support.GwPageParam;
import com.gw.base.data.page.support.GwPager;

import java.util.List;

/**
 * 认证中心客户端服务
 */
public interface GacOauth2ClientRpcService {

    ClientRao addDefClient(ClientAddDefRao clientAddRao);

    ClientRao addClient(ClientAddRao clientAddRao);

    ClientRao getClient(ClientSearchRao searchRao);

    ClientRao getClientByClientId(String clientId);

    List<ClientRao> findList(ClientSearchRao searchRao);

    GwPager<ClientRao> listPage(ClientSearchRao searchRao, GwPageParam pageParam);

    void delClientByClientId(String clientId);

    void updateClientSecret(String clientId, String clientSecret);
}
