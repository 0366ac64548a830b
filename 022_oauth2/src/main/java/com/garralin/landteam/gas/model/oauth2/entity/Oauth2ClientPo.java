/*
 * Entity for the oauth2_client table: one registered client with its application id, client id and
 * name, secret and secret expiry, issue time and enable status. The row id is separate from
 * clientId and can be generated by autoId. Oauth2RegisteredClientDto extends this class with the
 * client's sets and settings.
 */
package com.garralin.landteam.gas.model.oauth2.entity;

import com.gw.base.data.common.GemDatePattern;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.entity.GiEntityAutoIdable;
import com.gw.base.gpa.id.GwIdGenerator;

import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 客户端
 */
@GaModel(text = "客户端")
@Table(name = "oauth2_client")
public class Oauth2ClientPo implements GiCrudEntity<String>, GiEntityAutoIdable<String> {
    private static final long serialVersionUID = 1673507027973L;

    /**
     * Surrogate row key, distinct from clientId; the String constructor sets only this field and
     * leaves the rest null.
     */
    @Id
    @Column(name = "id")
    @GaModelField(text = "ID", isID = true)
    private String id;

    @Column(name = "app_id")
    @GaModelField(text = "应用id")
    private String appId;

    /**
     * The OAuth client identifier, kept apart from the row id.
     */
    @Column(name = "client_id")
    @GaModelField(text = "客户端ID")
    private String clientId;

    /**
     * Both Instant fields use the ISO8601Long pattern in the model layer and stay null when unset.
     */
    @Column(name = "client_id_issued_at")
    @GaModelField(text = "创建时间", datePattern = GemDatePattern.ISO8601Long)
    private Instant clientIdIssuedAt;

    @Column(name = "client_name")
    @GaModelField(text = "客户端名称")
    private String clientName;

    @Column(name = "client_secret")
    @GaModelField(text = "客户端密钥")
    private String clientSecret;

    @Column(name = "client_secret_expires_at")
    @GaModelField(text = "密钥过期时间", datePattern = GemDatePattern.ISO8601Long)
    private Instant clientSecretExpiresAt;

    /**
     * A boxed Integer enable status; its allowed values are not defined in this class.
     */
    @Column(name = "client_static")
    @GaModelField(text = "启用状态")
    private Integer clientStatic;

    public Oauth2ClientPo() {
    }

    public Oauth2ClientPo(String id) {
        this.id = id;
    }

    /**
     * id() and getId() return the same field; id() is the one GiCrudEntity requires.
     */
    @Override
    public String id() {
        return id;
    }

    /**
     * Overwrites id with a fresh GwIdGenerator.simpleUUID, even if an id was already set.
     */
    @Override
    public void autoId() {
        id = GwIdGenerator.simpleUUID();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Instant getClientIdIssuedAt() {
        return clientIdIssuedAt;
    }

    public void setClientIdIssuedAt(Instant clientIdIssuedAt) {
        this.clientIdIssuedAt = clientIdIssuedAt;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public Instant getClientSecretExpiresAt() {
        return clientSecretExpiresAt;
    }

    public void setClientSecretExpiresAt(Instant clientSecretExpiresAt) {
        this.clientSecretExpiresAt = clientSecretExpiresAt;
    }

    public Integer getClientStatic() {
        return clientStatic;
    }

    public void setClientStatic(Integer clientStatic) {
        this.clientStatic = clientStatic;
    }
}
