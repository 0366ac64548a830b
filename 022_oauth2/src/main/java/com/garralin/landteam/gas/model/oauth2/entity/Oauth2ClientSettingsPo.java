/*
 * Maps one row of the oauth2_client_settings table per client, keyed by client_id alone. Each row
 * holds the client's JWK set URL, its consent and proof-key flags, and its signing algorithm.
 * Fields are read and written only through plain getters and setters, and id() returns clientId as
 * the entity key.
 */
package com.garralin.landteam.gas.model.oauth2.entity;

import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientSettingsJwsAlgorithmEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientSettingsRequireAuthorizationConsentEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientSettingsRequireProofKeyEnum;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text = "客户端配置")
@Table(name = "oauth2_client_settings")
public class Oauth2ClientSettingsPo implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1673507028099L;

    /**
     * Single-column primary key. id() returns this same value, so changing it with setClientId
     * changes the entity's identity.
     */
    @Id
@Column(name = "client_id")
    @GaModelField(text = "客户端ID",isID = true)
    private String clientId;


    @Column(name = "jwk_set_url")
    @GaModelField(text = "JWT_SET_URL")
    private String jwkSetUrl;


    /**
     * This is a boxed Boolean, so a null column value stays null rather than becoming false. The
     * allowed values are described by the enum named in em.
     */
    @Column(name = "require_authorization_consent")
    @GaModelField(text = "是否需要用户授权确认", em = Oauth2ClientSettingsRequireAuthorizationConsentEnum.class)
    private Boolean requireAuthorizationConsent;


    @Column(name = "require_proof_key")
    @GaModelField(text = "是否证明密钥", em = Oauth2ClientSettingsRequireProofKeyEnum.class)
    private Boolean requireProofKey;


    /**
     * Stored as a plain string. The em attribute links it to Oauth2ClientSettingsJwsAlgorithmEnum,
     * but the setter does not check the value against that enum.
     */
    @Column(name = "signing_algorithm")
    @GaModelField(text = "支持的签名算法", em = Oauth2ClientSettingsJwsAlgorithmEnum.class)
    private String signingAlgorithm;

    /**
     * Static accessor for the serialization constant. It belongs to the class, not to any row.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    public String getClientId() {
        return this.clientId;
    }

    public void setJwkSetUrl(String jwkSetUrl) {
        this.jwkSetUrl = jwkSetUrl;
    }
    public String getJwkSetUrl() {
        return this.jwkSetUrl;
    }

    public void setRequireAuthorizationConsent(Boolean requireAuthorizationConsent) {
        this.requireAuthorizationConsent = requireAuthorizationConsent;
    }
    public Boolean getRequireAuthorizationConsent() {
        return this.requireAuthorizationConsent;
    }

    public void setRequireProofKey(Boolean requireProofKey) {
        this.requireProofKey = requireProofKey;
    }
    public Boolean getRequireProofKey() {
        return this.requireProofKey;
    }

    public void setSigningAlgorithm(String signingAlgorithm) {
        this.signingAlgorithm = signingAlgorithm;
    }
    public String getSigningAlgorithm() {
        return this.signingAlgorithm;
    }

    /**
     * Returns the raw clientId, which is null until setClientId assigns it.
     */
    @Override
    public String id() {
        return this.clientId;
    }

}
