/*
 * Declares the POST endpoints under /res3/gacoauth2 for OAuth2 clients, their login-page info and
 * their scopes, exchanging the Reso types of this package. Client reads take a ClientSearchReso
 * filter and return ClientReso records, either all at once (findList) or one page at a time
 * (listPage, steered by GwPageParam). Scope reads filter by likeName and groupName. Every route is
 * POST, the reads included, so callers send parameters as request bodies or form fields, not as a
 * GET query.
 */
package com.garralin.landteam.platform.gac.res3.api.oauth2;

import com.garralin.landteam.platform.gac.res3.api.oauth2.reso.ClientLoginInfoAddReso;
import com.garralin.landteam.platform.gac.res3.api.oauth2.reso.ClientReso;
import com.garralin.landteam.platform.gac.res3.api.oauth2.reso.ClientSearchReso;
import com.garralin.landteam.platform.gac.res3.api.oauth2.reso.ScopeReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.data.page.support.GwPageParam;
import com.gw.base.data.page.support.GwPager;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 认证中心客户端接口: every path is relative to /res3/gacoauth2.
 */
@GaApi(tags = "认证中心客户端接口")
@RequestMapping("/res3/gacoauth2")
public interface GacOauth2Res3Service {

    /**
     * Takes and returns the same type, so the caller gets back the login info as the server holds
     * it after the add.
     */
    @GaApiAction(text = "增加应用登录信息")
    @RequestMapping(value = "/addClientLoginInfo", method = RequestMethod.POST)
    ClientLoginInfoAddReso addClientLoginInfo(ClientLoginInfoAddReso clientLoginInfoAddRao);

    @GaApiAction(text = "获取客户端信息详情")
    @RequestMapping(value = "/getClient", method = RequestMethod.POST)
    ClientReso getClient(ClientSearchReso searchRao);

    /**
     * Takes a bare clientId, where getClient above takes a ClientSearchReso filter.
     */
    @GaApiAction(text = "根据clientId获取客户端信息详情")
    @RequestMapping(value = "/getClientByClientId", method = RequestMethod.POST)
    ClientReso getClientByClientId(String clientId);

    @GaApiAction(text = "获取客户端列表")
    @RequestMapping(value = "/findList", method = RequestMethod.POST)
    List<ClientReso> findList(ClientSearchReso searchRao);

    /**
     * GwPageParam picks the page; the GwPager result carries that page of ClientReso.
     */
    @GaApiAction(text = "分页获取客户端列表")
    @RequestMapping(value = "/listPage", method = RequestMethod.POST)
    GwPager<ClientReso> listPage(ClientSearchReso searchRao, GwPageParam pageParam);

    /**
     * Two Java overloads share the name listScope but map to different paths, so a proxy must
     * route each by its own RequestMapping.
     */
    @GaApiAction(text = "获取作用域列表")
    @RequestMapping(value = "/listScope", method = RequestMethod.POST)
    List<ScopeReso> listScope(String likeName, String groupName);

    /**
     * scopeList is an optional request parameter (required = false), so a call may omit it.
     */
    @GaApiAction(text = "获取指定作用域列表")
    @RequestMapping(value = "/listScopeIn", method = RequestMethod.POST)
    List<ScopeReso> listScope(String likeName, String groupName, @RequestParam(value = "scopeList", required = false) List<String> scopeList);

    @GaApiAction(text = "分页获取作用域列表")
    @RequestMapping(value = "/listScopePage", method = RequestMethod.POST)
    GwPager<ScopeReso> listScopePage(String likeName, String groupName, GwPageParam pageParam);

    /**
     * Returns void, so the caller gets no sign of whether a client with that clientId existed.
     */
    @GaApiAction(text = "根据clientId删除客户端")
    @RequestMapping(value = "/delClientByClientId", method = RequestMethod.POST)
    void delClientByClientId(String clientId);

    /**
     * Takes the new secret as given; nothing in this interface checks or reports its strength or
     * the outcome.
     */
    @GaApiAction(text = "更新客户端密钥")
    @RequestMapping(value = "/updateClientSecret", method = RequestMethod.POST)
    void updateClientSecret(String clientId, String clientSecret);
}
