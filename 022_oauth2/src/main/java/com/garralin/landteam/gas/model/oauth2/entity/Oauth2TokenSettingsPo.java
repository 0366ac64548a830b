/*
 * Maps oauth2_token_settings, one row per client keyed by client_id. Each row holds token
 * lifetimes, the ID token signature algorithm, the refresh-token reuse flag and the token format.
 * State lives only in the fields, reached through getters and setters, with id() returning
 * clientId as the key.
 */
package com.garralin.landteam.gas.model.oauth2.entity;

import com.garralin.landteam.gas.model.oauth2.enm.Oauth2TokenSettingsReuseRefreshTokensEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2TokenSettingsSignatureAlgorithmEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2TokenSettingsTokenFormatEnum;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text = "令牌设置")
@Table(name = "oauth2_token_settings")
public class Oauth2TokenSettingsPo implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1673507028378L;

    /**
     * Sole primary key column. No relation to other client tables is mapped in this class; they
     * share only the column name.
     */
    @Id
@Column(name = "client_id")
    @GaModelField(text = "客户端ID",isID = true)
    private String clientId;


    /**
     * Lifetime in seconds, according to the field label; for example, 3600 means one hour. It is a
     * boxed Long, so an absent column value stays null rather than 0.
     */
    @Column(name = "access_token_time_to_live")
    @GaModelField(text = "访问令牌TTL(s)存活时间")
    private Long accessTokenTimeToLive;


    /**
     * String code whose allowed values are described by Oauth2TokenSettingsSignatureAlgorithmEnum
     * through em. The setter does not check the value.
     */
    @Column(name = "id_token_signature_algorithm")
    @GaModelField(text = "Token签名算法", em = Oauth2TokenSettingsSignatureAlgorithmEnum.class)
    private String idTokenSignatureAlgorithm;


    /**
     * Also in seconds according to its label; for example, 86400 is one day. It is null when
     * unset.
     */
    @Column(name = "refresh_token_time_to_live")
    @GaModelField(text = "刷新令牌TTL(s)存活时间")
    private Long refreshTokenTimeToLive;


    /**
     * Boxed Boolean, so null, true and false are three distinct stored states.
     */
    @Column(name = "reuse_refresh_tokens")
    @GaModelField(text = "复用刷新令牌", em = Oauth2TokenSettingsReuseRefreshTokensEnum.class)
    private Boolean reuseRefreshTokens;


    /**
     * Plain string whose allowed values come from Oauth2TokenSettingsTokenFormatEnum through em.
     */
    @Column(name = "token_format")
    @GaModelField(text = "令牌格式", em = Oauth2TokenSettingsTokenFormatEnum.class)
    private String tokenFormat;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    public String getClientId() {
        return this.clientId;
    }

    public void setAccessTokenTimeToLive(Long accessTokenTimeToLive) {
        this.accessTokenTimeToLive = accessTokenTimeToLive;
    }
    public Long getAccessTokenTimeToLive() {
        return this.accessTokenTimeToLive;
    }

    public void setIdTokenSignatureAlgorithm(String idTokenSignatureAlgorithm) {
        this.idTokenSignatureAlgorithm = idTokenSignatureAlgorithm;
    }
    public String getIdTokenSignatureAlgorithm() {
        return this.idTokenSignatureAlgorithm;
    }

    public void setRefreshTokenTimeToLive(Long refreshTokenTimeToLive) {
        this.refreshTokenTimeToLive = refreshTokenTimeToLive;
    }
    public Long getRefreshTokenTimeToLive() {
        return this.refreshTokenTimeToLive;
    }

    public void setReuseRefreshTokens(Boolean reuseRefreshTokens) {
        this.reuseRefreshTokens = reuseRefreshTokens;
    }
    public Boolean getReuseRefreshTokens() {
        return this.reuseRefreshTokens;
    }

    public void setTokenFormat(String tokenFormat) {
        this.tokenFormat = tokenFormat;
    }
    public String getTokenFormat() {
        return this.tokenFormat;
    }

    /**
     * Returns clientId unchanged, which is null until set.
     */
    @Override
    public String id() {
        return this.clientId;
    }

}
