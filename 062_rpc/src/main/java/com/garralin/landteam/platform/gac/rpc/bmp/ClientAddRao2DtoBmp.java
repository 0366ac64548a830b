/*
 * Copies a ClientAddRao into an Oauth2ClientJoinDto, the type pair that
 * Oauth2ClientRpcServiceImpl.addClient hands to Gw.beanMapper.mapping. Unlike the default-client
 * mapper, it takes the lifetimes, secret, redirect URL and writeoff URI from the request. The
 * signing algorithm, proof key, consent, token format, refresh-token reuse and authentication
 * method stay fixed.
 */
package com.garralin.landteam.platform.gac.rpc.bmp;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientJoinDto;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientAuthmethodEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientSettingsRequireAuthorizationConsentEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientSettingsRequireProofKeyEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2TokenSettingsReuseRefreshTokensEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2TokenSettingsSignatureAlgorithmEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2TokenSettingsTokenFormatEnum;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.em.GrantTypeRpcEm;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientAddRao;
import com.gw.base.convert.GiBeanMapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ClientAddRao2DtoBmp implements GiBeanMapper<ClientAddRao, Oauth2ClientJoinDto> {

    @Override
    public void mapping(ClientAddRao rao, Oauth2ClientJoinDto dto) {
        // Lifetimes and the secret are copied as given, with no defaults or range checks in this
        // mapper.
        dto.setAccessTokenTimeToLive(rao.getAccessTokenTimeToLive());
        dto.setAppId(rao.getAppId());
        dto.setClientName(rao.getClientName());
        dto.setClientSecret(rao.getClientSecret());
        dto.setRedirectUrl(rao.getRedirectUrl());
        dto.setRefreshTokenTimeToLive(rao.getRefreshTokenTimeToLive());
        dto.setWriteoffUri(rao.getWriteoffUri());
        // 授权类型
        if (rao.getGrantType() != null && rao.getGrantType().size() > 0) {
            // Only a non-empty list replaces the dto's grant types. Null entries are skipped and
            // each name is lowercased, so FOO_BAR becomes foo_bar.
            List<String> gts = new ArrayList<>();
            for (GrantTypeRpcEm em : rao.getGrantType()) {
                if (em != null) {
                    gts.add(em.name().toLowerCase());
                }
            }
            dto.setGrantType(gts);
        }

        // These are the same fixed settings as in ClientAddDefRao2DtoBmp, whatever the request
        // holds.
        dto.setIdTokenSignatureAlgorithm(Oauth2TokenSettingsSignatureAlgorithmEnum.RS256.value());
        dto.setProofKey(Oauth2ClientSettingsRequireProofKeyEnum.不需要.value());
        dto.setRequireAuthorizationConsent(Oauth2ClientSettingsRequireAuthorizationConsentEnum.不需要.value());
        dto.setTokenFormat(Oauth2TokenSettingsTokenFormatEnum.透明令牌.value());
        dto.setReuseRefreshTokens(Oauth2TokenSettingsReuseRefreshTokensEnum.复用.value());

        // A new one-element list holding CLIENT_SECRET_BASIC is set on every call.
        List<String> cams = new ArrayList<>();
        cams.add(Oauth2ClientAuthmethodEnum.CLIENT_SECRET_BASIC.value());
        dto.setClientAuthmethod(cams);
    }
}
