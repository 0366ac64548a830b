/*
 * Describes one business user as returned by the info, update and register endpoints: its own id
 * and the unified user id, the organization with its name and region, the user's own work region
 * with its name, an organization role, and account details such as user name, real name, phone,
 * email, portrait and an enable state. Codes travel together with their display names, for example
 * orgId with orgName, regionCode with regionCodeName and orgRegion with orgRegionName. Every field
 * is a mutable reference that stays null until set.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.reso;

import com.garralin.landteam.platform.business.res3.api.orguser.em.BusUserOrgRoleEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

/**
 * 业务用户抽象
 *
 */
@GaModel(text = "业务用户信息")
public class BusUserInfoReso {

  /**
   * 主键ID
   */
  @GaModelField(text = "业务用户Id")
  private String busUserId;

  /**
   * 统一用户ID
   */
  @GaModelField(text = "统一用户Id")
  private String midUserId;

  /**
   * 组织机构名称
   */
  @GaModelField(text = "组织机构名称")
  private String orgName;

  /**
   * 组织机构ID
   */
  @GaModelField(text = "组织机构ID")
  private String orgId;

  /**
   * 工作区代码
   */
  @GaModelField(text = "工作区代码")
  private String regionCode;

  /**
   * 工作区名
   */
  @GaModelField(text = "工作区")
  private String regionCodeName;

  /**
   * 组织角色
   */
  @GaModelField(text = "组织角色" , em = BusUserOrgRoleEm.class)
  private String orgRole;

  /**
   * orgRegion belongs to the organization and is kept apart from regionCode, the user's own work
   * region.
   */
  @GaModelField(text = "组织机构工作区代码")
  private String orgRegion;

  @GaModelField(text = "组织机构工作区")
  private String orgRegionName;

  @GaModelField(text = "用户名")
  private String userName;

  @GaModelField(text = "真实姓名")
  private String realName;

  /**
   * No em is attached to enable, unlike orgRole, so the model annotation does not describe what
   * its Integer codes mean.
   */
  @GaModelField(text = "状态")
  private Integer enable;

  /**
   * phone and email are plain Strings with no format checks in this class.
   */
  @GaModelField(text = "手机号")
  private String phone;

  @GaModelField(text = "邮箱")
  private String email;

  @GaModelField(text = "用户头像")
  private String portrait;

  public String getBusUserId() {
    return busUserId;
  }

  public void setBusUserId(String busUserId) {
    this.busUserId = busUserId;
  }

  public String getMidUserId() {
    return midUserId;
  }

  public void setMidUserId(String midUserId) {
    this.midUserId = midUserId;
  }

  public String getOrgName() {
    return orgName;
  }

  public void setOrgName(String orgName) {
    this.orgName = orgName;
  }

  public String getOrgId() {
    return orgId;
  }

  public void setOrgId(String orgId) {
    this.orgId = orgId;
  }

  public String getRegionCode() {
    return regionCode;
  }

  public void setRegionCode(String regionCode) {
    this.regionCode = regionCode;
  }

  public String getOrgRole() {
    return orgRole;
  }

  public void setOrgRole(String orgRole) {
    this.orgRole = orgRole;
  }

  public String getRegionCodeName() {
    return regionCodeName;
  }

  public void setRegionCodeName(String regionCodeName) {
    this.regionCodeName = regionCodeName;
  }

  public String getOrgRegion() {
    return orgRegion;
  }

  public void setOrgRegion(String orgRegion) {
    this.orgRegion = orgRegion;
  }

  public String getOrgRegionName() {
    return orgRegionName;
  }

  public void setOrgRegionName(String orgRegionName) {
    this.orgRegionName = orgRegionName;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getRealName() {
    return realName;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public Integer getEnable() {
    return enable;
  }

  public void setEnable(Integer enable) {
    this.enable = enable;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getPortrait() {
    return portrait;
  }

  public void setPortrait(String portrait) {
    this.portrait = portrait;
  }
}
