/*
 * Stores and reads per-client login-page settings over RPC, converting between ClientLoginInfoRao
 * and Oauth2ClientLoginInfoPo by property copy. Saving fills a missing appId from the registered
 * client before it passes the record to syncOauth2ClientLoginInfo, then copies the result back.
 * Reading chooses its lookup key by whether an appId is present.
 */
package com.garralin.landteam.platform.gac.rpc.service.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientDao;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientLoginInfoPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.garralin.landteam.gas.servface.oauth2.Oauth2ClientLoginInfoService;
import com.garralin.landteam.gas.servface.oauth2.Oauth2ClientService;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.GacOauth2LoginInfoRpcService;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientLoginInfoRao;
import com.gw.base.data.GwValidateException;
import com.gw.base.util.GutilStr;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Login-page settings of a client, kept through the same login-info service the wms console uses.
 */
@Service
public class GacOauth2LoginInfoRpcServiceImpl implements GacOauth2LoginInfoRpcService {

    @Autowired
    protected Oauth2ClientService oauth2ClientService;

    @Autowired
    protected Oauth2ClientDao oauth2ClientDao;

    @Autowired
    protected Oauth2ClientLoginInfoService oauth2ClientLoginInfoService;

    /**
     * Saves the settings under the app of the client; the appId comes from the client when not given.
     */
    @Override
    public ClientLoginInfoRao addClientLoginInfo(ClientLoginInfoRao clientLoginInfoAddRao) {
        Oauth2ClientLoginInfoPo po = new Oauth2ClientLoginInfoPo();
        // BeanUtils matches properties by name and compatible type, so request fields with no
        // counterpart on the po are not carried over.
        BeanUtils.copyProperties(clientLoginInfoAddRao, po);
        // When the request has no usable appId, the client is loaded by clientId to supply one.
        if (!GutilStr.hasText(po.getAppId())) {
            Oauth2ClientPo clientPo = oauth2ClientDao.searchOauth2RegisteredClientByClientId(po.getClientId());
            if (clientPo == null || !GutilStr.hasText(clientPo.getAppId())) {
                // Fails when no client matches the clientId or that client has no appId, so
                // nothing is synced without an appId.
                throw new GwValidateException("客户端无法获取应用ID!");
            }
            po.setAppId(clientPo.getAppId());
        }
        // The caller gets back the po returned by sync, not the one built here.
        po = oauth2ClientLoginInfoService.syncOauth2ClientLoginInfo(po);
        ClientLoginInfoRao res = new ClientLoginInfoRao();
        BeanUtils.copyProperties(po, res);
        return res;
    }

    /**
     * Looks up by appId when given, else by clientId; null when there are no settings.
     */
    @Override
    public ClientLoginInfoRao getClientLoginInfo(String appId, String clientId) {
        // A given appId takes precedence even when a clientId is also passed, and the clientId is
        // used only when no appId is given.
        Oauth2ClientLoginInfoPo po = GutilStr.hasText(appId)
                ? oauth2ClientLoginInfoService.findAppLoginInfoByAppId(appId)
                : oauth2ClientLoginInfoService.findAppLoginInfoByClientId(clientId);
        if (po == null) {
            return null;
        }
        ClientLoginInfoRao res = new ClientLoginInfoRao();
        BeanUtils.copyProperties(po, res);
        return res;
    }
}
