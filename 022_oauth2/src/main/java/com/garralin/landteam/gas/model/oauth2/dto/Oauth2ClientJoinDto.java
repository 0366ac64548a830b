/*
 * Plain data bean that describes one OAuth2 client in a single object. It holds identifiers, name
 * and secret; lists of grant types, authentication methods, scopes, redirect and logout addresses;
 * and token and client settings. Every field carries a GaModelField label, and several also name
 * an enum class through em. Accessors only store and return values, with no checks, defaults or
 * copying. So every field starts as null and stays null until its setter is called.
 */
package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientAuthmethodEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientSettingsJwsAlgorithmEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientSettingsRequireAuthorizationConsentEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientSettingsRequireProofKeyEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2GrantTypeEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2TokenSettingsReuseRefreshTokensEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2TokenSettingsSignatureAlgorithmEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2TokenSettingsTokenFormatEnum;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.List;

/**
 * 客户端详情
 */
@GaModel(text = "客户端详情")
public class Oauth2ClientJoinDto {
    /**
     * This field is labelled plainly as id and kept apart from clientId and appId, and the bean
     * does nothing to tie the three together.
     */
    @GaModelField(text = "id")
    private String id;

    @GaModelField(text = "应用id")
    private String appId;

    @GaModelField(text = "客户端ID")
    private String clientId;

    @GaModelField(text = "客户端名称")
    private String clientName;

    @GaModelField(text = "客户端密钥")
    private String clientSecret;

    /**
     * Holds values as plain strings, not as Oauth2GrantTypeEnum constants, and nothing in this
     * class checks them against that enum, so any string can be stored.
     */
    @GaModelField(text = "授权方式", em = Oauth2GrantTypeEnum.class)
    private List<String> grantType;

    /**
     * Follows the same pattern as grantType, with Oauth2ClientAuthmethodEnum named as the enum
     * class and no check on the strings.
     */
    @GaModelField(text = "客户端认证方式", em = Oauth2ClientAuthmethodEnum.class)
    private List<String> clientAuthmethod;

    /**
     * Scope names no enum class in its annotation, so any strings may appear here, while
     * Oauth2ScopeConst.DEFAULTS holds two such values.
     */
    @GaModelField(text = "授权范围")
    private List<String> scope;

    /**
     * One of three algorithm strings, each linked to a different enum class, and
     * idTokenSignatureAlgorithm and signingAlgorithm are set independently of each other.
     */
    @GaModelField(text = "ID Token签名算法", em = Oauth2TokenSettingsSignatureAlgorithmEnum.class)
    private String idTokenSignatureAlgorithm;

    /**
     * The label gives this value in seconds, and as a boxed Long it may be null, so unboxing it
     * into a long throws NullPointerException.
     */
    @GaModelField(text = "刷新令牌TTL(s)")
    private Long refreshTokenTimeToLive;

    /**
     * Boolean object, so it can be true, false or null, and a caller that tests it directly in an
     * if statement must guard against null first.
     */
    @GaModelField(text = "复用令牌", em = Oauth2TokenSettingsReuseRefreshTokensEnum.class)
    private Boolean reuseRefreshTokens;

    @GaModelField(text = "令牌格式", em = Oauth2TokenSettingsTokenFormatEnum.class)
    private String tokenFormat;

    /**
     * The label also gives this in seconds, so a value of 3600 here would be read as one hour.
     */
    @GaModelField(text = "访问令牌TTL(s)")
    private Long accessTokenTimeToLive;

    @GaModelField(text = "签名算法", em = Oauth2ClientSettingsJwsAlgorithmEnum.class)
    private String signingAlgorithm;

    @GaModelField(text = "JWK端点")
    private String jwkSetUrl;

    /**
     * Carries the same null caveat as reuseRefreshTokens, since it is a Boolean object.
     */
    @GaModelField(text = "授权确认", em = Oauth2ClientSettingsRequireAuthorizationConsentEnum.class)
    private Boolean requireAuthorizationConsent;

    @GaModelField(text = "proofKey", em = Oauth2ClientSettingsRequireProofKeyEnum.class)
    private Boolean proofKey;

    /**
     * List of redirect addresses; the setter keeps whatever list it is given, so later changes to
     * that list show through this bean.
     */
    @GaModelField(text = "重定向url")
    private List<String> redirectUrl;

    @GaModelField(text = "注销地址")
    private List<String> writeoffUri;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdTokenSignatureAlgorithm() {
        return idTokenSignatureAlgorithm;
    }

    public void setIdTokenSignatureAlgorithm(String idTokenSignatureAlgorithm) {
        this.idTokenSignatureAlgorithm = idTokenSignatureAlgorithm;
    }

    public Long getRefreshTokenTimeToLive() {
        return refreshTokenTimeToLive;
    }

    public void setRefreshTokenTimeToLive(Long refreshTokenTimeToLive) {
        this.refreshTokenTimeToLive = refreshTokenTimeToLive;
    }

    public Boolean getReuseRefreshTokens() {
        return reuseRefreshTokens;
    }

    public void setReuseRefreshTokens(Boolean reuseRefreshTokens) {
        this.reuseRefreshTokens = reuseRefreshTokens;
    }

    public String getTokenFormat() {
        return tokenFormat;
    }

    public void setTokenFormat(String tokenFormat) {
        this.tokenFormat = tokenFormat;
    }

    public Long getAccessTokenTimeToLive() {
        return accessTokenTimeToLive;
    }

    public void setAccessTokenTimeToLive(Long accessTokenTimeToLive) {
        this.accessTokenTimeToLive = accessTokenTimeToLive;
    }

    public String getSigningAlgorithm() {
        return signingAlgorithm;
    }

    public void setSigningAlgorithm(String signingAlgorithm) {
        this.signingAlgorithm = signingAlgorithm;
    }

    public String getJwkSetUrl() {
        return jwkSetUrl;
    }

    public void setJwkSetUrl(String jwkSetUrl) {
        this.jwkSetUrl = jwkSetUrl;
    }

    public Boolean getRequireAuthorizationConsent() {
        return requireAuthorizationConsent;
    }

    public void setRequireAuthorizationConsent(Boolean requireAuthorizationConsent) {
        this.requireAuthorizationConsent = requireAuthorizationConsent;
    }

    public Boolean getProofKey() {
        return proofKey;
    }

    public void setProofKey(Boolean proofKey) {
        this.proofKey = proofKey;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through the result change this bean,
     * and null comes back when nothing was set.
     */
    public List<String> getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(List<String> redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public List<String> getWriteoffUri() {
        return writeoffUri;
    }

    public void setWriteoffUri(List<String> writeoffUri) {
        this.writeoffUri = writeoffUri;
    }

    public List<String> getScope() {
        return scope;
    }

    public void setScope(List<String> scope) {
        this.scope = scope;
    }

    public List<String> getGrantType() {
        return grantType;
    }

    public void setGrantType(List<String> grantType) {
        this.grantType = grantType;
    }

    public List<String> getClientAuthmethod() {
        return clientAuthmethod;
    }

    public void setClientAuthmethod(List<String> clientAuthmethod) {
        this.clientAuthmethod = clientAuthmethod;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
