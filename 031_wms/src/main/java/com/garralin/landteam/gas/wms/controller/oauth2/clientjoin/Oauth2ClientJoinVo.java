/*
 * Carries one OAuth2 client together with its token and redirect settings: token lifetimes and
 * format, signing algorithms, the JWK set URL, consent and proof-key switches, and list-valued
 * redirect, logout, scope, grant-type and authentication-method entries. Each property is a plain
 * field whose getter and setter store and return values as given, with no copying or defaults. The
 * Long and Boolean wrapper types let a setting be absent as null, which differs from zero or
 * false. Only clientAuthmethod carries a validation constraint, and Bean Validation applies it
 * when the object is validated.
 */
package com.garralin.landteam.gas.wms.controller.oauth2.clientjoin;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 客户端+配置vo
 */
@GaModel(text = "客户端+配置")
public class Oauth2ClientJoinVo {
    /**
     * Held as a free string; nothing in this class checks it against known algorithm names.
     */
    @GaModelField(text = "ID Token签名算法")
    private String idTokenSignatureAlgorithm;

    /**
     * 刷新令牌TTL（s）
     */
    @GaModelField(text = "刷新令牌TTL（s）")
    private Long refreshTokenTimeToLive;
    /**
     * 复用令牌
     */
    @GaModelField(text = "复用令牌")
    private Boolean reuseRefreshTokens;
    /**
     * 令牌格式
     */
    @GaModelField(text = "令牌格式")
    private String tokenFormat;

    /**
     * 访问令牌TTL（s）
     */
    @GaModelField(text = "访问令牌TTL（s）")
    private Long accessTokenTimeToLive;

    /**
     * 签名算法
     */
    @GaModelField(text = "签名算法")
    private String signingAlgorithm;

    /**
     * JWK端点
     */
    @GaModelField(text = "JWK端点")
    private String jwkSetUrl;
    /**
     * 授权确认
     */
    @GaModelField(text = "授权确认")
    private Boolean requireAuthorizationConsent;
    /**
     * proofKey
     */
    @GaModelField(text = "proofKey")
    private Boolean proofKey;
    /**
     * 重定向地址
     */
    @GaModelField(text = "重定向url")
    private List<String> redirectUrl;
    /**
     * 注销地址
     */
    @GaModelField(text = "注销地址")
    private List<String> writeoffUri;
    /**
     * 授权范围
     */
    @GaModelField(text = "授权范围")
    private List<String> scope;
    /**
     * 授权方式
     */
    @GaModelField(text = "授权方式")
    private List<String> grantType;
    /**
     * 认证方式
     */
    @GaModelField(text = "认证方式")
    @NotNull(message = "认证方式不能为空")
    private List<String> clientAuthmethod;

    /**
     * 客户端类型
     */
    @GaModelField(text = "客户端类型")
    private String clientType;

    /**
     * 客户端密钥
     */
    @GaModelField(text = "客户端密钥")
    private String clientSecret;

    /**
     * 客户端名称
     */
    @GaModelField(text = "客户端名称")
    private String clientName;

    /**
     * 客户端ID
     */
    @GaModelField(text = "客户端ID")
    private String clientId;


    public String getIdTokenSignatureAlgorithm() {
        return idTokenSignatureAlgorithm;
    }

    public void setIdTokenSignatureAlgorithm(String idTokenSignatureAlgorithm) {
        this.idTokenSignatureAlgorithm = idTokenSignatureAlgorithm;
    }

    /**
     * Lifetime in seconds, per its label; null means the value was not provided, which differs
     * from 0.
     */
    public Long getRefreshTokenTimeToLive() {
        return refreshTokenTimeToLive;
    }

    public void setRefreshTokenTimeToLive(Long refreshTokenTimeToLive) {
        this.refreshTokenTimeToLive = refreshTokenTimeToLive;
    }

    /**
     * Boolean wrapper, so code that unboxes it must handle null first, or unboxing throws a
     * NullPointerException.
     */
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

    /**
     * Access-token lifetime, also in seconds, so 3600 stands for one hour.
     */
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

    /**
     * Proof-key switch with three distinct states: null, true and false.
     */
    public Boolean getProofKey() {
        return proofKey;
    }

    public void setProofKey(Boolean proofKey) {
        this.proofKey = proofKey;
    }

    /**
     * List getters return the stored list itself, so a caller that modifies the returned list also
     * changes this object.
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

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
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
}
