/*
 * Backs the authorization server's client repository with the application's own client service.
 * Reads return a RegisteredClient built from the stored DTO, and saves flatten a RegisteredClient
 * into that DTO. The static converters hold the mapping rules: grant types, authentication methods
 * and signing algorithms are kept as string names, and token lifetimes as whole seconds. A save
 * followed by a read therefore rebuilds equivalent settings. Every client read back also carries
 * the openid scope.
 */
package com.garralin.landteam.gas.as.service.oauth2;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2RegisteredClientDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientSettingsPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenSettingsPo;
import com.garralin.landteam.gas.servface.oauth2.Oauth2RegisteredClientService;
import com.gw.base.util.GutilAssert;
import com.gw.base.util.GutilStr;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.oauth2.core.AuthorizationGrantType;
import org.springframework.security.oauth2.core.ClientAuthenticationMethod;
import org.springframework.security.oauth2.core.OAuth2TokenFormat;
import org.springframework.security.oauth2.core.oidc.OidcScopes;
import org.springframework.security.oauth2.jose.jws.JwsAlgorithm;
import org.springframework.security.oauth2.jose.jws.MacAlgorithm;
import org.springframework.security.oauth2.jose.jws.SignatureAlgorithm;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClient;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClientRepository;
import org.springframework.security.oauth2.server.authorization.config.ClientSettings;
import org.springframework.security.oauth2.server.authorization.config.TokenSettings;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 客户应用管理逻辑实现
 *
 */
@Service
public class DaoRegisteredClientServiceImpl implements RegisteredClientRepository {

    /**
     * The single store used for all reads and writes; the repository keeps no state of its own.
     */
    @Autowired
    private Oauth2RegisteredClientService oauth2RegisteredClientService;

    /**
     * Conversion and the save-or-update run inside one transaction, which rolls back on any
     * exception, checked or not.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(RegisteredClient registeredClient) {
        GutilAssert.notNull(registeredClient, "registeredClient 不能为空");
        oauth2RegisteredClientService.saveOrUpdateOauth2RegisteredClientDto(fromRegisteredClient(registeredClient));
    }

    /*************************************************************/
    /* 查询一条client信息 */
    @Override
    public RegisteredClient findById(String id) {
        // A null or blank id fails the assertion. A missing client yields null rather than an
        // exception.
        GutilAssert.hasText(id, "id cannot be empty");
        Oauth2RegisteredClientDto dto = oauth2RegisteredClientService.searchOauth2RegisteredClientDtoById(id);
        if (dto != null) {
            return toRegisteredClient(dto);
        }
        return null;
    }

    /*************************************************************/
    /* 查询一条clientId信息 */
    @Override
    public RegisteredClient findByClientId(String clientId) {
        // Same null and blank rules as findById, but looked up by client id instead of primary id.
        GutilAssert.hasText(clientId, "clientId cannot be empty");
        Oauth2RegisteredClientDto dto = oauth2RegisteredClientService.searchOauth2RegisteredClientDtoByClientId(clientId);
        if (dto != null) {
            return toRegisteredClient(dto);
        }
        return null;
    }

    /**
     * Null stored sets become empty sets before streaming, and scopes are copied into a fresh set,
     * so the builder never receives a null collection.
     */
    public static RegisteredClient toRegisteredClient(Oauth2RegisteredClientDto oauth2Client) {
        Set<String> clientAuthenticationMethods = oauth2Client.getClientAuthenticationMethods();
        Set<String> authorizationGrantTypes = oauth2Client.getAuthorizationGrantTypes();
        Set<String> redirectUris = oauth2Client.getRedirectUris();
        Set<String> clientAuthMethods = (clientAuthenticationMethods == null ? Collections.emptySet() : clientAuthenticationMethods);
        Set<String> oAuth2GrantTypes = (authorizationGrantTypes == null ? Collections.emptySet() : authorizationGrantTypes);
        Set<String> uris = (redirectUris == null ? Collections.emptySet() : redirectUris);

        Set<String> scopes = oauth2Client.getScopes();
        Set<String> oAuth2Scopes = new HashSet<String>();
        if (scopes != null && scopes.size() > 0) {
            oAuth2Scopes.addAll(scopes);
        }

        // Each method and grant-type string is wrapped by value, so custom names pass through
        // unchanged. openid is always added after the stored scopes: stored {read} yields {read,
        // openid}, and a client stored with no scopes still gets openid.
        RegisteredClient.Builder builder = RegisteredClient
                .withId(oauth2Client.getId())
                .clientId(oauth2Client.getClientId())
                .clientSecret(oauth2Client.getClientSecret())
                .clientIdIssuedAt(oauth2Client.getClientIdIssuedAt())
                .clientSecretExpiresAt(oauth2Client.getClientSecretExpiresAt())
                .clientName(oauth2Client.getClientName())
                .clientAuthenticationMethods(clientAuthenticationMethodSet -> clientAuthenticationMethodSet.addAll(
                        clientAuthMethods.stream()
                                .map(DaoRegisteredClientServiceImpl::toAuthenticationMethod)
                                .collect(Collectors.toSet())
                ))
                .authorizationGrantTypes(authorizationGrantTypeSet -> authorizationGrantTypeSet.addAll(
                        oAuth2GrantTypes.stream()
                                .map(DaoRegisteredClientServiceImpl::toGrantType)
                                .collect(Collectors.toSet())
                ))
                .redirectUris(redirectUriSet -> redirectUriSet.addAll(uris))
                .scopes(scopeSet -> scopeSet.addAll(oAuth2Scopes))
                .scope(OidcScopes.OPENID)
                .clientSettings(toClientSettings(oauth2Client.getClientSettings()))
                .tokenSettings(toTokenSettings(oauth2Client.getTokenSettings()));
        // build() applies the library's own checks to the assembled client, such as requiring a
        // client id and at least one grant type.
        return builder.build();
    }

    /**
     * No validation is done. Any name becomes a grant type, equal by value to the library constant
     * of the same name.
     */
    public static AuthorizationGrantType toGrantType(String grantTypeName){
        return new AuthorizationGrantType(grantTypeName);
    }

    /**
     * Like toGrantType, wraps the raw name without checking it; client_secret_basic, for example,
     * equals the library constant.
     */
    public static ClientAuthenticationMethod toAuthenticationMethod(String clientAuthmethod){
        return new ClientAuthenticationMethod(clientAuthmethod);
    }

    /**
     * Flattens methods and grant types to their string values; appId and clientStatic are not set
     * here. Both settings records are stamped with the client id, which links them to the client
     * they describe.
     */
    public static Oauth2RegisteredClientDto fromRegisteredClient(RegisteredClient registeredClient) {
        Oauth2RegisteredClientDto oAuth2Client = new Oauth2RegisteredClientDto();
        oAuth2Client.setId(registeredClient.getId());
        String clientId = registeredClient.getClientId();
        oAuth2Client.setClientId(clientId);
        oAuth2Client.setClientIdIssuedAt(registeredClient.getClientIdIssuedAt());
        oAuth2Client.setClientSecret(registeredClient.getClientSecret());
        oAuth2Client.setClientSecretExpiresAt(registeredClient.getClientSecretExpiresAt());
        oAuth2Client.setClientName(registeredClient.getClientName());
        oAuth2Client.setClientAuthenticationMethods(
                registeredClient.getClientAuthenticationMethods()
                        .stream()
                        .map((method)-> method.getValue())
                        .collect(Collectors.toSet())
        );
        oAuth2Client.setAuthorizationGrantTypes(
            registeredClient.getAuthorizationGrantTypes()
                    .stream()
                    .map((grantType)-> grantType.getValue())
                    .collect(Collectors.toSet())
        );
        oAuth2Client.setRedirectUris(
                registeredClient.getRedirectUris()
        );
        oAuth2Client.setScopes(
            registeredClient.getScopes()
        );
        Oauth2ClientSettingsPo settings = fromClientSettings(registeredClient.getClientSettings());
        settings.setClientId(clientId);
        oAuth2Client.setClientSettings(settings);

        Oauth2TokenSettingsPo oAuth2TokenSettings = fromTokenSettings(registeredClient.getTokenSettings());
        oAuth2TokenSettings.setClientId(clientId);
        oAuth2Client.setTokenSettings(oAuth2TokenSettings);
        return oAuth2Client;
    }

    /**
     * A null record gives null settings rather than defaults. The two boolean flags go straight to
     * the builder.
     */
    public static ClientSettings toClientSettings(Oauth2ClientSettingsPo po) {
        if(po == null) {
            return null;
        }
        ClientSettings.Builder builder =ClientSettings.builder()
                .requireProofKey(po.getRequireProofKey())
                .requireAuthorizationConsent(po.getRequireAuthorizationConsent());
        //只保存算法的name字段，先按签名算法解析，不匹配时按MAC算法解析
        SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.from(po.getSigningAlgorithm());
        // For example, RS256 matches a signature algorithm. HS256 does not, so it resolves through
        // MacAlgorithm. A name matching neither leaves the algorithm unset on the builder.
        JwsAlgorithm jwsAlgore = signatureAlgorithm ==null ? MacAlgorithm.from(po.getSigningAlgorithm()) : signatureAlgorithm;
        if(jwsAlgore != null) {
            builder.tokenEndpointAuthenticationSigningAlgorithm(jwsAlgore);
        }
        // A blank URL is treated as absent.
        if(GutilStr.hasText(po.getJwkSetUrl())){
            builder.jwkSetUrl(po.getJwkSetUrl());
        }
        return builder.build();
    }
    
    /**
     * Only the algorithm's name is stored, which is the form toClientSettings parses back. A
     * missing algorithm leaves the field unset.
     */
    public static Oauth2ClientSettingsPo fromClientSettings(ClientSettings clientSettings) {
        Oauth2ClientSettingsPo oAuth2ClientSettings = new Oauth2ClientSettingsPo();
        oAuth2ClientSettings.setRequireProofKey(clientSettings.isRequireProofKey());
        oAuth2ClientSettings.setRequireAuthorizationConsent(clientSettings.isRequireAuthorizationConsent());
        oAuth2ClientSettings.setJwkSetUrl(clientSettings.getJwkSetUrl());
        JwsAlgorithm algorithm = clientSettings.getTokenEndpointAuthenticationSigningAlgorithm();
        if(algorithm!=null){
            oAuth2ClientSettings.setSigningAlgorithm(algorithm.getName());
        }
        return oAuth2ClientSettings;
    }

    /**
     * A null record gives null settings. For example, a stored access TTL of 1800 becomes 30
     * minutes. A stored format string is wrapped as-is, and an ID token algorithm name is resolved
     * through SignatureAlgorithm.from.
     */
    public static TokenSettings toTokenSettings(Oauth2TokenSettingsPo po) {
        if(po == null) {
            return null;
        }
        // Stored TTLs are in seconds. When values are missing, the defaults are 300 s for access
        // (5 min), 3600 s for refresh (60 min), self-contained access tokens, reused refresh
        // tokens and RS256 ID tokens.
        return TokenSettings.builder()
                .accessTokenTimeToLive(
                        Duration.ofSeconds(Optional.ofNullable(po.getAccessTokenTimeToLive())
                                .orElse(Duration.ofMinutes(5).getSeconds())))
                .accessTokenFormat(Optional.ofNullable(po.getTokenFormat())
                        .map(OAuth2TokenFormat::new).orElse(OAuth2TokenFormat.SELF_CONTAINED))
                .reuseRefreshTokens(Optional.ofNullable(po.getReuseRefreshTokens()).orElse(true))
                .refreshTokenTimeToLive(Duration.ofSeconds(Optional.ofNullable(po.getRefreshTokenTimeToLive())
                        .orElse(Duration.ofMinutes(60).getSeconds())))
                .idTokenSignatureAlgorithm(Optional.ofNullable(po.getIdTokenSignatureAlgorithm())
                        .map(SignatureAlgorithm::from).orElse(SignatureAlgorithm.RS256))
                .build();
    }

    /**
     * Durations are stored through getSeconds, which drops any fraction, so 90.5 s is saved as 90.
     * The format and ID token algorithm are saved as their string names, matching what
     * toTokenSettings reads.
     */
    public static Oauth2TokenSettingsPo fromTokenSettings(TokenSettings tokenSettings) {
        Oauth2TokenSettingsPo oAuth2TokenSettings = new Oauth2TokenSettingsPo();
        oAuth2TokenSettings.setAccessTokenTimeToLive(tokenSettings.getAccessTokenTimeToLive().getSeconds());
        oAuth2TokenSettings.setTokenFormat(tokenSettings.getAccessTokenFormat().getValue());
        oAuth2TokenSettings.setReuseRefreshTokens(tokenSettings.isReuseRefreshTokens());
        oAuth2TokenSettings.setRefreshTokenTimeToLive(tokenSettings.getRefreshTokenTimeToLive().getSeconds());
        oAuth2TokenSettings.setIdTokenSignatureAlgorithm(tokenSettings.getIdTokenSignatureAlgorithm().getName());
        return oAuth2TokenSettings;
    }
}
