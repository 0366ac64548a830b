/*
 * Spring component that fills an OAuth2 client list view object from a client DTO by copying seven
 * values through matching getters and setters.
 */
package com.garralin.landteam.gas.wms.controller.oauth2.clientjoin.bmp;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientDto;
import com.garralin.landteam.gas.wms.controller.oauth2.clientjoin.Oauth2ClientJoinListVo;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.stereotype.Component;

@Component
public class WmsOauth2ClientDto2ListVoBmp implements GiBeanMapper<Oauth2ClientDto, Oauth2ClientJoinListVo> {
    @Override
    public void mapping(Oauth2ClientDto lo, Oauth2ClientJoinListVo ro) {
        ro.setId(lo.getId());
        ro.setAppId(lo.getAppId());
        ro.setClientId(lo.getClientId());
        ro.setClientIdIssuedAt(lo.getClientIdIssuedAt());
        ro.setClientName(lo.getClientName());
        ro.setClientSecretExpiresAt(lo.getClientSecretExpiresAt());
        ro.setClientStatic(lo.getClientStatic());
    }
}
