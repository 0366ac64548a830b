/*
 * Carries a client's login-page settings: its names, image URLs, the two appBqszdw and appJszcdw
 * entries, a remark, the login page URL and a config string. It is a plain serializable bean with
 * paired getters and setters and no logic, used as both argument and result of addClientLoginInfo.
 */
package com.garralin.landteam.platform.gac.res3.api.oauth2.reso;

import java.io.Serializable;

/**
 * 应用登录页信息
 */
public class ClientLoginInfoAddReso implements Serializable {
    /**
     * An explicit serialVersionUID keeps the serialized form readable across recompiles; adding a
     * field keeps it compatible, with the new field left null when older data is read.
     */
    private static final long serialVersionUID = 1L;

    /** 应用id */
    private String appId;
    /** 客户端ID */
    private String clientId;
    /** 应用名称 */
    private String appName;
    /** 应用logo地址 */
    private String appLogUrl;
    /** 登录页背景图 */
    private String appLoginUrl;
    /** App业务背景图 */
    private String appBackgroundUrl;
    /** 版权所有单位 */
    private String appBqszdw;
    /** 技术支持单位 */
    private String appJszcdw;
    /** 备注 */
    private String appRemark;
    /** 登录页地址 */
    private String loginPageUrl;
    /** 配置参数 */
    private String appConfigArgs;

    public String getAppId() {
        return appId;
    }

    /**
     * Each setter stores the reference as given, with no trimming or validation, so null and empty
     * strings pass straight through to whoever serializes or saves the object.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLogUrl() {
        return appLogUrl;
    }

    public void setAppLogUrl(String appLogUrl) {
        this.appLogUrl = appLogUrl;
    }

    public String getAppLoginUrl() {
        return appLoginUrl;
    }

    public void setAppLoginUrl(String appLoginUrl) {
        this.appLoginUrl = appLoginUrl;
    }

    public String getAppBackgroundUrl() {
        return appBackgroundUrl;
    }

    public void setAppBackgroundUrl(String appBackgroundUrl) {
        this.appBackgroundUrl = appBackgroundUrl;
    }

    public String getAppBqszdw() {
        return appBqszdw;
    }

    public void setAppBqszdw(String appBqszdw) {
        this.appBqszdw = appBqszdw;
    }

    public String getAppJszcdw() {
        return appJszcdw;
    }

    public void setAppJszcdw(String appJszcdw) {
        this.appJszcdw = appJszcdw;
    }

    public String getAppRemark() {
        return appRemark;
    }

    public void setAppRemark(String appRemark) {
        this.appRemark = appRemark;
    }

    public String getLoginPageUrl() {
        return loginPageUrl;
    }

    public void setLoginPageUrl(String loginPageUrl) {
        this.loginPageUrl = loginPageUrl;
    }

    public String getAppConfigArgs() {
        return appConfigArgs;
    }

    public void setAppConfigArgs(String appConfigArgs) {
        this.appConfigArgs = appConfigArgs;
    }

}
