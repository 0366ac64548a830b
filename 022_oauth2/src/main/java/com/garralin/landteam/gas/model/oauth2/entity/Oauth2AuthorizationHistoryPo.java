/*
 * Maps rows of the oauth2_authorization_history table, which hold every field inherited from
 * Oauth2AuthorizationPo plus a free-text remark column. The copy constructor fills a history
 * record from an authorization record. Lombok's class-level @Getter and @Setter generate accessors
 * only for the field declared here.
 */
package com.garralin.landteam.gas.model.oauth2.entity;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@GaModel(text = "认证记录历史")
@Table(name = "oauth2_authorization_history")
@Getter
@Setter
public class Oauth2AuthorizationHistoryPo extends Oauth2AuthorizationPo {
	private static final long serialVersionUID = 1673507027728L;
	

    /**
     * The copy constructor never sets this column, so it stays null until setRemark is called.
     */
    @Column(name = "remark")
    @GaModelField(text = "备注")
    private String remark;

    /**
     * Needed so the persistence layer can create empty instances.
     */
    public Oauth2AuthorizationHistoryPo() {
    }

    /**
     * Moves each field through the parent's getters and setters, including the id, so a history
     * row keeps its source's id. A field added to Oauth2AuthorizationPo is carried over only if a
     * line for it is added here. A null po throws NullPointerException at po.getId().
     */
    public Oauth2AuthorizationHistoryPo(Oauth2AuthorizationPo po) {
        setId(po.getId());
        setAccessTokenExpiresAt(po.getAccessTokenExpiresAt());
        setAccessTokenIssuedAt(po.getAccessTokenIssuedAt());
        setAccessTokenMetadata(po.getAccessTokenMetadata());
        setAccessTokenScopes(po.getAccessTokenScopes());
        setAccessTokenType(po.getAccessTokenType());
        setAccessTokenValue(po.getAccessTokenValue());
        setAttributes(po.getAttributes());
        setAuthorizationCodeExpiresAt(po.getAuthorizationCodeExpiresAt());
        setAuthorizationCodeIssuedAt(po.getAuthorizationCodeIssuedAt());
        setAuthorizationCodeMetadata(po.getAuthorizationCodeMetadata());
        setAuthorizationCodeValue(po.getAuthorizationCodeValue());
        setAuthorizationGrantType(po.getAuthorizationGrantType());
        setOidcIdTokenClaims(po.getOidcIdTokenClaims());
        setOidcIdTokenExpiresAt(po.getOidcIdTokenExpiresAt());
        setOidcIdTokenIssuedAt(po.getOidcIdTokenIssuedAt());
        setOidcIdTokenMetadata(po.getOidcIdTokenMetadata());
        setOidcIdTokenValue(po.getOidcIdTokenValue());
        setPrincipalName(po.getPrincipalName());
        setRefreshTokenExpiresAt(po.getRefreshTokenExpiresAt());
        setRefreshTokenIssuedAt(po.getRefreshTokenIssuedAt());
        setRefreshTokenMetadata(po.getRefreshTokenMetadata());
        setRefreshTokenValue(po.getRefreshTokenValue());
        setRegisteredClientId(po.getRegisteredClientId());
        setState(po.getState());
        setSsoId(po.getSsoId());

    }
}
