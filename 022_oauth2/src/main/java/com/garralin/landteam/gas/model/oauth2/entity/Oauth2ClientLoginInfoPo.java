/*
 * Holds one row of oauth2_client_login_info, the per-application login page settings keyed by
 * appId, together with the client id, display texts, image and page addresses, remarks, creator
 * and timestamps. Each accessor is a direct field read or write with no checks. Of the two
 * java.sql.Timestamp fields, only updateTime carries a JSON pattern, "yyyy-MM-dd HH:mm:ss", which
 * Jackson renders in GMT+8; createTime has no format annotation.
 */
package com.garralin.landteam.gas.model.oauth2.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 应用登录页相关信息
 */
@GaModel(text = "应用登录页相关信息")
@Table(name = "oauth2_client_login_info")
public class Oauth2ClientLoginInfoPo implements GiCrudEntity<String> {

  /**
   * SVUID
   */
  private static final long serialVersionUID = 1673507027978L;

  /**
   * appId
   */
  @Id
  @Column(name = "app_id")
  @GaModelField(text = "appId", isID = true)
  private String appId;

  /**
   * 客户端ID
   */
  @Column(name = "client_id")
  @GaModelField(text = "客户端ID")
  private String clientId;

  /**
   * 版权所有单位
   */
  @Column(name = "app_bqszdw")
  @GaModelField(text = "版权所有单位")
  private String appBqszdw;

  /**
   * 技术支持单位
   */
  @Column(name = "app_jszcdw")
  @GaModelField(text = "技术支持单位")
  private String appJszcdw;

  /**
   * 应用logo地址
   */
  @Column(name = "app_log_url")
  @GaModelField(text = "应用logo地址")
  private String appLogUrl;

  /**
   * 登录背景图
   */
  @Column(name = "app_login_url")
  @GaModelField(text = "登录页背景图")
  private String appLoginUrl;

  /**
   * App业务背景图
   */
  @Column(name = "app_background_url")
  @GaModelField(text = "App业务背景图")
  private String appBackgroundUrl;

  /**
   * 创建时间
   */
  @Column(name = "create_time")
  @GaModelField(text = "创建时间")
  private Timestamp createTime;

  /**
   * 创建用户id
   */
  @Column(name = "user_id")
  @GaModelField(text = "创建用户id")
  private String userId;

  /**
   * 备注
   */
  @Column(name = "app_remark")
  @GaModelField(text = "备注")
  private String appRemark;

  /**
   * 更新时间
   */
  @Column(name = "update_time")
  @GaModelField(text = "更新时间")
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
  @JSONField(format = "yyyy-MM-dd HH:mm:ss")
  private Timestamp updateTime;

  /**
   * 配置参数(预留)
   */
  @Column(name = "app_config_args")
  @GaModelField(text = "配置参数(预留)")
  private String appConfigArgs;

  /**
   * 应用名称
   */
  @Column(name = "app_name")
  @GaModelField(text = "应用名称")
  private String appName;

  /**
   * 登录页地址
   */
  @Column(name = "login_page_url")
  @GaModelField(text = "登录页地址")
  private String loginPageUrl;


  /**
   * Address of the login page itself in login_page_url; returned unchanged, null until set.
   */
  public String getLoginPageUrl() {
    return loginPageUrl;
  }

  /**
   * Stored as given, with no check that the text is a valid address.
   */
  public void setLoginPageUrl(String loginPageUrl) {
    this.loginPageUrl = loginPageUrl;
  }

  /**
   * Reads app_name as stored.
   */
  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  /**
   * Setter:appId
   */
  public void setAppId(String appId) {
    // Sets the primary key; this class has no autoId, so the key comes only from callers and must
    // be set before the row is saved.
    this.appId = appId;
  }

  /**
   * Getter:appId
   */
  public String getAppId() {
    return appId;
  }

  /**
   * Setter:客户端ID
   */
  public void setClientId(String clientId) {
    // clientId is a plain column, not part of the key, so under this mapping several rows may
    // share one client id.
    this.clientId = clientId;
  }

  /**
   * Getter:客户端ID
   */
  public String getClientId() {
    return clientId;
  }

  /**
   * Setter:版权所有单位
   */
  public void setAppBqszdw(String appBqszdw) {
    this.appBqszdw = appBqszdw;
  }

  /**
   * Getter:版权所有单位
   */
  public String getAppBqszdw() {
    return appBqszdw;
  }

  /**
   * Setter:技术支持单位
   */
  public void setAppJszcdw(String appJszcdw) {
    // Support unit text stored as given.
    this.appJszcdw = appJszcdw;
  }

  /**
   * Getter:技术支持单位
   */
  public String getAppJszcdw() {
    return appJszcdw;
  }

  /**
   * Setter:应用logo地址
   */
  public void setAppLogUrl(String appLogUrl) {
    // Logo address is kept as text; nothing checks that it is a URL.
    this.appLogUrl = appLogUrl;
  }

  /**
   * Getter:应用logo地址
   */
  public String getAppLogUrl() {
    return appLogUrl;
  }

  /**
   * Setter:登录背景图
   */
  public void setAppLoginUrl(String appLoginUrl) {
    // appLoginUrl holds the background image shown on the login page, separate from loginPageUrl,
    // which holds the address of the page itself.
    this.appLoginUrl = appLoginUrl;
  }

  /**
   * Getter:登录背景图
   */
  public String getAppLoginUrl() {
    return appLoginUrl;
  }

  /**
   * Setter:App业务背景图
   */
  public void setAppBackgroundUrl(String appBackgroundUrl) {
    // Business background image address, independent of the login background.
    this.appBackgroundUrl = appBackgroundUrl;
  }

  /**
   * Getter:App业务背景图
   */
  public String getAppBackgroundUrl() {
    return appBackgroundUrl;
  }

  /**
   * Setter:创建时间
   */
  public void setCreateTime(Timestamp createTime) {
    // createTime has no JSON format annotation, so each JSON library uses its default Timestamp
    // output, unlike updateTime.
    this.createTime = createTime;
  }

  /**
   * Getter:创建时间
   */
  public Timestamp getCreateTime() {
    return createTime;
  }

  /**
   * Setter:创建用户id
   */
  public void setUserId(String userId) {
    // Id of the user who created the row, stored as given.
    this.userId = userId;
  }

  /**
   * Getter:创建用户id
   */
  public String getUserId() {
    return userId;
  }

  /**
   * Setter:备注
   */
  public void setAppRemark(String appRemark) {
    // Remark text, null until set.
    this.appRemark = appRemark;
  }

  /**
   * Getter:备注
   */
  public String getAppRemark() {
    return appRemark;
  }

  /**
   * Setter:更新时间
   */
  public void setUpdateTime(Timestamp updateTime) {
    // Stored as given; no code here refreshes it when other fields change, so keeping it current
    // is up to callers.
    this.updateTime = updateTime;
  }

  /**
   * Getter:更新时间
   */
  public Timestamp getUpdateTime() {
    return updateTime;
  }

  /**
   * Setter:配置参数(预留)
   */
  public void setAppConfigArgs(String appConfigArgs) {
    // Reserved configuration arguments as a plain String; nothing in this class reads or parses
    // it.
    this.appConfigArgs = appConfigArgs;
  }

  /**
   * Getter:配置参数(预留)
   */
  public String getAppConfigArgs() {
    return appConfigArgs;
  }
}
