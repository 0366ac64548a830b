/*
 * Row model for a client list, holding identity, issue and secret-expiry instants, an application
 * ID, a status code with its display name, a configuration URL and six flags that tell the UI
 * which actions are allowed. The instants are formatted as yyyy-MM-dd HH:mm:ss for fastjson,
 * Spring binding and Jackson, and Jackson writes them in GMT+8. Setting the status code also fills
 * in its display name; no other setter has a side effect.
 */
package com.garralin.landteam.gas.wms.controller.oauth2.clientjoin;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.common.GemDatePattern;
import com.gw.base.data.common.GemStatus;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.time.Instant;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Flat list row; unlike Oauth2ClientJoinVo, it holds no token, signing or redirect settings.
 */
@GaModel(text = "客户端列表")
public class Oauth2ClientJoinListVo {

    @GaModelField(text = "ID")
    private String id;


    /**
     * 客户端ID
     */
    @GaModelField(text = "客户端ID")
    private String clientId;

    /**
     * 客户端名称
     */
    @GaModelField(text = "客户端名称")
    private String clientName;

    /**
     * 客户端开始时间
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @GaModelField(text = "创建时间", datePattern = GemDatePattern.ISO8601Long)
    private Instant clientIdIssuedAt;

    /**
     * 客户端密码过期时间
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @GaModelField(text = "密码过期时间", datePattern = GemDatePattern.ISO8601Long)
    private Instant clientSecretExpiresAt;


    /**
     * 应用编号
     */
    @GaModelField(text = "应用编号")
    private String appId;



    /**
     * 客户端状态
     */
    @GaModelField(text = "客户端状态", em = GemStatus.class)
    private Integer clientStatic;
    /**
     * 客户端状态名称
     */
    @GaModelField(text = "客户端状态名称")
    private String clientStaticName;

    /**
     * 客户端配置地址
     */
    @GaModelField(text = "客户端配置地址")
    private String clientConfigUrl;


    /**
     * The six permission flags are primitive booleans, so each defaults to false and a row allows
     * no action until its flag is set to true.
     */
    @GaModelField(text = "是否可编辑")
    private boolean enableEdit;

    @GaModelField(text = "是否可修改密码")
    private boolean enableEditPassword;

    @GaModelField(text = "是否可修改启用禁用状态")
    private boolean enableEditStatus;

    @GaModelField(text = "是否可修改登录设置")
    private boolean enableEditLoginInfo;

    @GaModelField(text = "是否可修改配置")
    private boolean enableEditConfig;

    @GaModelField(text = "是否可以删除")
    private boolean enableDel;

    /**
     * The flag accessors are plain is/set pairs with no checks or derived values.
     */
    public boolean isEnableDel() {
        return enableDel;
    }

    public void setEnableDel(boolean enableDel) {
        this.enableDel = enableDel;
    }

    public boolean isEnableEditConfig() {
        return enableEditConfig;
    }

    public void setEnableEditConfig(boolean enableEditConfig) {
        this.enableEditConfig = enableEditConfig;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientConfigUrl() {
        return clientConfigUrl;
    }

    public void setClientConfigUrl(String clientConfigUrl) {
        this.clientConfigUrl = clientConfigUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * Instants are stored exactly as given; the format annotations affect only how they are
     * serialized and bound, not the stored value.
     */
    public Instant getClientIdIssuedAt() {
        return clientIdIssuedAt;
    }

    public void setClientIdIssuedAt(Instant clientIdIssuedAt) {
        this.clientIdIssuedAt = clientIdIssuedAt;
    }

    public Instant getClientSecretExpiresAt() {
        return clientSecretExpiresAt;
    }

    public void setClientSecretExpiresAt(Instant clientSecretExpiresAt) {
        this.clientSecretExpiresAt = clientSecretExpiresAt;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Integer getClientStatic() {
        return clientStatic;
    }

    /**
     * Derives clientStaticName from the code through GemStatus, so the name follows the code; a
     * null or unknown code yields whatever GemUtil.getEnumDisplay returns for it.
     */
    public void setClientStatic(Integer clientStatic) {
        this.clientStatic = clientStatic;
        this.clientStaticName =  GemUtil.getEnumDisplay(GemStatus.class, clientStatic);
    }

    public boolean isEnableEdit() {
        return enableEdit;
    }

    public void setEnableEdit(boolean enableEdit) {
        this.enableEdit = enableEdit;
    }

    public boolean isEnableEditPassword() {
        return enableEditPassword;
    }

    public void setEnableEditPassword(boolean enableEditPassword) {
        this.enableEditPassword = enableEditPassword;
    }

    public boolean isEnableEditStatus() {
        return enableEditStatus;
    }

    public void setEnableEditStatus(boolean enableEditStatus) {
        this.enableEditStatus = enableEditStatus;
    }

    public boolean isEnableEditLoginInfo() {
        return enableEditLoginInfo;
    }

    public void setEnableEditLoginInfo(boolean enableEditLoginInfo) {
        this.enableEditLoginInfo = enableEditLoginInfo;
    }

    public String getClientStaticName() {
        return clientStaticName;
    }

    /**
     * Overwrites the name derived by setClientStatic, and a later setClientStatic call replaces it
     * again, so the call order decides which label the row ends with.
     */
    public void setClientStaticName(String clientStaticName) {
        this.clientStaticName = clientStaticName;
    }
}
