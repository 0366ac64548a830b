/*
 * Copies the eight scalar client fields, from id through secret, from the persisted client entity
 * onto the registered-client DTO, as a Spring-managed bean mapper.
 */
package com.garralin.landteam.gas.as.service.bmp;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2RegisteredClientDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.stereotype.Component;

@Component
public class ClientPo2RegisteredClientDtoBmp implements GiBeanMapper<Oauth2ClientPo, Oauth2RegisteredClientDto> {
	@Override
	public void mapping(Oauth2ClientPo lo, Oauth2RegisteredClientDto ro) {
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
