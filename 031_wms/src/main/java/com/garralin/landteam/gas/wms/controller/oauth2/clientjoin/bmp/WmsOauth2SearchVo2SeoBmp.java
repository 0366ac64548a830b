/*
 * Spring component that turns a client search view object into the client search object by copying
 * its id, client id, client name and app id.
 */
package com.garralin.landteam.gas.wms.controller.oauth2.clientjoin.bmp;

import com.garralin.landteam.gas.model.oauth2.seo.Oauth2ClientSeo;
import com.garralin.landteam.gas.wms.controller.oauth2.clientjoin.Oauth2ClientSearchVo;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.stereotype.Component;

@Component
public class WmsOauth2SearchVo2SeoBmp implements GiBeanMapper<Oauth2ClientSearchVo, Oauth2ClientSeo> {
    @Override
    public void mapping(Oauth2ClientSearchVo lo, Oauth2ClientSeo ro) {
        ro.setId(lo.getId());
        ro.setClientId(lo.getClientId());
        ro.setClientName(lo.getClientName());
        ro.setAppId(lo.getAppId());
    }
}
