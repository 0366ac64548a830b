/*
 * Plain holder for an app's client login information update: an identifying app id, display texts,
 * several URL strings, a remark, a reserved configuration string, and a begin and an end time. It
 * has no validation annotations, so any field may arrive null or blank. Both date fields carry
 * matching format annotations for Spring binding, Jackson and fastjson.
 */
package com.garralin.landteam.gas.wms.controller.oauth2.clientlogininfo;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.common.GemDatePattern;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class Oauth2ClientLoginInfoUpdateVo {

    /**
     * isID marks this as the model identifier, and it is the only field in this class so marked.
     */
    @GaModelField(isID = true, text = "appId")
    private String appId;
    @GaModelField(text = "应用名称")
    private String appName;
    @GaModelField(text = "客户端ID")
    private String clientId;
    @GaModelField(text = "版权所有单位")
    private String appBqszdw;
    @GaModelField(text = "技术支持单位")
    private String appJszcdw;
    @GaModelField(text = "应用logo地址")
    private String appLogUrl;
    @GaModelField(text = "登录页背景图")
    private String appLoginUrl;
    @GaModelField(text = "App业务背景图")
    private String appBackgroundUrl;
    @GaModelField(text = "备注")
    private String appRemark;
    @GaModelField(text = "配置参数(预留)")
    private String appConfigArgs;
    /**
     * All three format annotations use the same yyyy-MM-dd HH:mm:ss pattern, so the value reads
     * alike in form binding, Jackson JSON and fastjson JSON. Jackson also fixes the zone at GMT+8,
     * so an instant at 00:00 UTC is written with time 08:00:00, while fastjson sets no zone here
     * and uses its default.
     */
    @GaModelField(text = "密码过期时间", datePattern = GemDatePattern.ISO8601Long)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date beginTime;
    /**
     * Annotated the same way as beginTime. Nothing here checks that endTime falls after beginTime.
     */
    @GaModelField(text = "密码过期时间", datePattern = GemDatePattern.ISO8601Long)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;

    /**
     * Returns the stored Date object itself, so a caller that changes it changes this object too.
     */
    public Date getBeginTime() {
        return beginTime;
    }

    /**
     * Keeps the caller's Date object rather than a copy, so later changes to that Date show up
     * here.
     */
    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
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

    public String getAppRemark() {
        return appRemark;
    }

    public void setAppRemark(String appRemark) {
        this.appRemark = appRemark;
    }

    public String getAppConfigArgs() {
        return appConfigArgs;
    }

    public void setAppConfigArgs(String appConfigArgs) {
        this.appConfigArgs = appConfigArgs;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
