package com.garralin.landteam.platform.gac.rpc.service.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientDao;
import com.garralin.landteam.gas.servface.oauth2.Oauth2ClientService;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.GacOauth2LoginInfoRpcService;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientLoginInfoRao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Both methods return null for any arguments, so callers must handle a null result.
 */
@Service
public class GacOauth2LoginInfoRpcServiceImpl implements GacOauth2LoginInfoRpcService {

    @Autowired
    protected Oauth2ClientService oauth2ClientService;

    @Autowired
    protected Oauth2ClientDao oauth2ClientDao;


    /**
     * 未实现，始终返回 null
     */
    @Override
    public ClientLoginInfoRao addClientLoginInfo(ClientLoginInfoRao clientLoginInfoAddRao) {
        return null;
    }

    /**
     * 未实现，始终返回 null
     */
    @Override
    public ClientLoginInfoRao getClientLoginInfo(String appId, String clientId) {
        return null;
    }
}
