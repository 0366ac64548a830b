/*
 * Maps oauth2_token_to_code, whose rows record an access token value along with its authorization
 * code, grant type, principal and source client. Each row also stores the code's expiry and a
 * creation time. Unlike the client-keyed entities, the key is a surrogate string id, so it must be
 * assigned by autoId() or setId() before id() can identify the row. Date fields carry two formats,
 * one for the model layer and one for fastjson output.
 */
package com.garralin.landteam.gas.model.oauth2.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.gw.base.data.common.GemDatePattern;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.entity.GiEntityAutoIdable;
import com.gw.base.gpa.id.GwIdGenerator;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text = "")
@Table(name = "oauth2_token_to_code")
public class Oauth2TokenToCodePo implements GiCrudEntity<String>, GiEntityAutoIdable<String> {
    private static final long serialVersionUID = 1673507028444L;

    /**
     * Surrogate key, null until autoId() or setId() assigns it.
     */
    @Id
@Column(name = "id")
    @GaModelField(text = "",isID = true)
    private String id;


    @Column(name = "access_token_value")
    @GaModelField(text = "")
    private String accessTokenValue;


    @Column(name = "authorization_code_value")
    @GaModelField(text = "")
    private String authorizationCodeValue;


    @Column(name = "grant_type")
    @GaModelField(text = "")
    private String grantType;


    @Column(name = "principal_name")
    @GaModelField(text = "")
    private String principalName;


    @Column(name = "source_client_id")
    @GaModelField(text = "")
    private String sourceClientId;


    /**
     * The model field uses the ISO8601Long pattern, while fastjson serializes with "yyyy-MM-dd
     * HH:mm:ss". As a result, JSON output has no milliseconds and no zone offset.
     */
    @Column(name = "authorization_code_expires_at")
    @GaModelField(text = "",datePattern = GemDatePattern.ISO8601Long)
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date authorizationCodeExpiresAt;


    /**
     * Uses the same two formats as the expiry field. Nothing in this class sets it automatically,
     * so callers must fill it.
     */
    @Column(name = "time_create")
    @GaModelField(text = "",datePattern = GemDatePattern.ISO8601Long)
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date timeCreate;

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return this.id;
    }

    public void setAccessTokenValue(String accessTokenValue) {
        this.accessTokenValue = accessTokenValue;
    }
    public String getAccessTokenValue() {
        return this.accessTokenValue;
    }

    public void setAuthorizationCodeValue(String authorizationCodeValue) {
        this.authorizationCodeValue = authorizationCodeValue;
    }
    public String getAuthorizationCodeValue() {
        return this.authorizationCodeValue;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }
    public String getGrantType() {
        return this.grantType;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }
    public String getPrincipalName() {
        return this.principalName;
    }

    public void setSourceClientId(String sourceClientId) {
        this.sourceClientId = sourceClientId;
    }
    public String getSourceClientId() {
        return this.sourceClientId;
    }

    public void setAuthorizationCodeExpiresAt(Date authorizationCodeExpiresAt) {
        this.authorizationCodeExpiresAt = authorizationCodeExpiresAt;
    }
    public Date getAuthorizationCodeExpiresAt() {
        return this.authorizationCodeExpiresAt;
    }

    public void setTimeCreate(Date timeCreate) {
        this.timeCreate = timeCreate;
    }
    public Date getTimeCreate() {
        return this.timeCreate;
    }

    @Override
    public String id() {
        return this.id;
    }

    /**
     * Overwrites any existing id with a new simple UUID on each call. Calling it on a row that
     * already has a key therefore changes that key.
     */
    public void autoId() {
        this.id = GwIdGenerator.simpleUUID();
    }
}
