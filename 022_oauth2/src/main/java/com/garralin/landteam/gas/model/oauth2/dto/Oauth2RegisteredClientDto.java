/*
 * Client data transfer object. It carries everything in the oauth2_client row, inherited from
 * Oauth2ClientPo, plus the client's authentication methods, grant types, redirect URIs and scopes
 * as sets of strings, and its client and token settings as entity objects. The added fields carry
 * no column annotations of their own.
 */
package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientSettingsPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenSettingsPo;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.Set;

/**
 * 注册客户端DTO: the client row with its authentication methods, grant types, redirect URIs,
 * scopes and settings.
 */
@GaModel(text = "注册客户端DTO")
public class Oauth2RegisteredClientDto extends Oauth2ClientPo {
    /**
     * Has its own serialVersionUID, separate from the one in Oauth2ClientPo.
     */
    private static final long serialVersionUID = 1673507027976L;

    /**
     * All four sets hold plain strings. A set that is never assigned stays null rather than empty,
     * and repeated values collapse because these are sets.
     */
    @GaModelField(text = "客户端认证方式")
    private Set<String> clientAuthenticationMethods;

    @GaModelField(text = "授权方式")
    private Set<String> authorizationGrantTypes;

    @GaModelField(text = "重定向地址")
    private Set<String> redirectUris;

    @GaModelField(text = "授权范围")
    private Set<String> scopes;

    /**
     * Client and token settings are held as whole entity objects rather than flattened into this
     * DTO.
     */
    @GaModelField(text = "客户端配置")
    private Oauth2ClientSettingsPo clientSettings;

    @GaModelField(text = "令牌配置")
    private Oauth2TokenSettingsPo tokenSettings;

    public Set<String> getClientAuthenticationMethods() {
        return clientAuthenticationMethods;
    }

    public void setClientAuthenticationMethods(Set<String> clientAuthenticationMethods) {
        this.clientAuthenticationMethods = clientAuthenticationMethods;
    }

    public Set<String> getAuthorizationGrantTypes() {
        return authorizationGrantTypes;
    }

    public void setAuthorizationGrantTypes(Set<String> authorizationGrantTypes) {
        this.authorizationGrantTypes = authorizationGrantTypes;
    }

    public Set<String> getRedirectUris() {
        return redirectUris;
    }

    public void setRedirectUris(Set<String> redirectUris) {
        this.redirectUris = redirectUris;
    }

    public Set<String> getScopes() {
        return scopes;
    }

    public void setScopes(Set<String> scopes) {
        this.scopes = scopes;
    }

    public Oauth2ClientSettingsPo getClientSettings() {
        return clientSettings;
    }

    public void setClientSettings(Oauth2ClientSettingsPo clientSettings) {
        this.clientSettings = clientSettings;
    }

    public Oauth2TokenSettingsPo getTokenSettings() {
        return tokenSettings;
    }

    public void setTokenSettings(Oauth2TokenSettingsPo tokenSettings) {
        this.tokenSettings = tokenSettings;
    }
}
