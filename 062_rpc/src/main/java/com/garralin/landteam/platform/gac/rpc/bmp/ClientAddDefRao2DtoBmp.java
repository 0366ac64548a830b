/*
 * Builds the stored record for a default client from a ClientAddDefRao. Only the appId, client
 * name and grant types come from the request, and every other setting, the secret included, is
 * fixed here. It implements GiBeanMapper and fills a caller-supplied Oauth2ClientJoinDto in place.
 * Oauth2ClientRpcServiceImpl.addDefClient hands this same type pair to Gw.beanMapper.mapping.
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
import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientAddDefRao;
import com.gw.base.convert.GiBeanMapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ClientAddDefRao2DtoBmp implements GiBeanMapper<ClientAddDefRao, Oauth2ClientJoinDto> {

    @Override
    public void mapping(ClientAddDefRao rao, Oauth2ClientJoinDto dto) {
        // Both token lifetimes are the constant 86000, in whatever unit the dto stores, because
        // the request carries no lifetimes.
        dto.setAccessTokenTimeToLive(86000L);
        dto.setAppId(rao.getAppId());
        dto.setClientName(rao.getClientName());
        dto.setClientSecret("CLIENT_SECRET_PLACEHOLDER");
        dto.setRefreshTokenTimeToLive(86000L);
        // 授权类型
        if (rao.getGrantType() != null && rao.getGrantType().size() > 0) {
            // A null or empty grant-type list leaves the dto's grant type untouched, while a list
            // holding only nulls sets an empty list.
            List<String> gts = new ArrayList<>();
            for (GrantTypeRpcEm em : rao.getGrantType()) {
                if (em != null) {
                    // Null entries are dropped and each constant name is lowercased, so a constant
                    // named FOO_BAR is stored as foo_bar.
                    gts.add(em.name().toLowerCase());
                }
            }
            dto.setGrantType(gts);
        }

        // These are the same fixed constants that ClientAddRao2DtoBmp sets.
        dto.setIdTokenSignatureAlgorithm(Oauth2TokenSettingsSignatureAlgorithmEnum.RS256.value());
        dto.setProofKey(Oauth2ClientSettingsRequireProofKeyEnum.不需要.value());
        dto.setRequireAuthorizationConsent(Oauth2ClientSettingsRequireAuthorizationConsentEnum.不需要.value());
        dto.setTokenFormat(Oauth2TokenSettingsTokenFormatEnum.透明令牌.value());
        dto.setReuseRefreshTokens(Oauth2TokenSettingsReuseRefreshTokensEnum.复用.value());

        // Client authentication is always the single method CLIENT_SECRET_BASIC, in a fresh list
        // on each call.
        List<String> cams = new ArrayList<>();
        cams.add(Oauth2ClientAuthmethodEnum.CLIENT_SECRET_BASIC.value());
        dto.setClientAuthmethod(cams);
    }
}
