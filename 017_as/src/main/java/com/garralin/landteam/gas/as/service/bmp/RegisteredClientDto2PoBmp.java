/*
 * Does the reverse of the entity-to-DTO mapper: it copies the same eight scalar client fields from
 * the registered-client DTO onto the persisted client entity.
 */
package com.garralin.landteam.gas.as.service.bmp;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2RegisteredClientDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.stereotype.Component;

@Component
public class RegisteredClientDto2PoBmp implements GiBeanMapper<Oauth2RegisteredClientDto, Oauth2ClientPo> {
	@Override
	public void mapping(Oauth2RegisteredClientDto lo, Oauth2ClientPo ro) {
        ro.setId(lo.getId());
        ro.setAppId(lo.getAppId());
        ro.setClientId(lo.getClientId());
        ro.setClientIdIssuedAt(lo.getClientIdIssuedAt());
        ro.setClientName(lo.getClientName());
        ro.setClientSecretExpiresAt(lo.getClientSecretExpiresAt());
        ro.setClientStatic(lo.getClientStatic());
        ro.setClientSecret(lo.getClientSecret());
	}
}
