/*
 * Maps a stored client dto to the RPC ClientRao for the lookup methods of
 * Oauth2ClientRpcServiceImpl.
 */
package com.garralin.landteam.platform.gac.rpc.bmp;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientDto;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientRao;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.stereotype.Component;

@Component
public class ClientDto2RaoBmp implements GiBeanMapper<Oauth2ClientDto, ClientRao> {

    @Override
    public void mapping(Oauth2ClientDto dto, ClientRao rao) {
        // Only clientId, client name and appId are copied, and other ClientRao fields keep their
        // prior values.
        rao.setClientId(dto.getClientId());
        rao.setClientName(dto.getClientName());
        rao.setAppId(dto.getAppId());
    }
}
