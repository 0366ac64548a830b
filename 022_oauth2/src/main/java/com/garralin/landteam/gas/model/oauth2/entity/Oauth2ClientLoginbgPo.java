/*
 * Entity for the oauth2_client_loginbg table: one login background image for a client, linked by
 * clientId, with a flag for whether it is in use.
 */
package com.garralin.landteam.gas.model.oauth2.entity;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 客户端注册应用支持的登录样式
 */
@GaModel(text = "应用登录样式")
@Table(name = "oauth2_client_loginbg")
public class Oauth2ClientLoginbgPo implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1673507027979L;

    /**
     * Unlike Oauth2ClientPo, this entity does not implement GiEntityAutoIdable, so it has no
     * autoId of its own.
     */
    @Id
    @Column(name = "id")
    @GaModelField(text = "ID", isID = true)
    private String id;

    /**
     * Stored as a plain column; this class declares no relation to Oauth2ClientPo.
     */
    @Column(name = "client_id")
    @GaModelField(text = "客户端ID")
    private String clientId;

    @Column(name = "loginbg_url")
    @GaModelField(text = "登录样式背景图")
    private String loginbgUrl;

    /**
     * A boxed Boolean, so null is possible alongside true and false.
     */
    @Column(name = "is_use")
    @GaModelField(text = "是否使用中")
    private Boolean isUse;

    @Override
    public String id() {
        return id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getLoginbgUrl() {
        return loginbgUrl;
    }

    public void setLoginbgUrl(String loginbgUrl) {
        this.loginbgUrl = loginbgUrl;
    }

    public Boolean getIsUse() {
        return isUse;
    }

    public void setIsUse(Boolean isUse) {
        this.isUse = isUse;
    }
}
