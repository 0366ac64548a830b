/*
 * Registration input for a unified user, sent to registerUser and registerUserAndApplyBusUser and
 * also stored directly by businessStore.addUser in the bus-user tests. The first five fields
 * describe the person, and orgId, regionCode and orgRole describe the requested business
 * membership. The tests show requests with only some fields set being accepted, such as just a
 * name and password for registerUserAndApplyBusUser.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.reso;

import com.garralin.landteam.platform.business.res3.api.orguser.em.BusUserOrgRoleEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "统一用户注册")
public class UserAddReso {

  @GaModelField(text = "用户名")
  private String userName;

  /**
   * Sent in the request body exactly as set; this bean does nothing to the value.
   */
  @GaModelField(text = "密码")
  private String password;

  @GaModelField(text = "真实姓名")
  private String realName;

  @GaModelField(text = "手机号")
  private String phone;

  @GaModelField(text = "邮箱")
  private String email;

  @GaModelField(text = "组织机构ID")
  private String orgId;

  @GaModelField(text = "工作区代码")
  private String regionCode;

  /**
   * A free String labelled with BusUserOrgRoleEm; the tests send role names such as 普通用户 here.
   */
  @GaModelField(text = "组织角色", em = BusUserOrgRoleEm.class)
  private String orgRole;

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getRealName() {
    return realName;
  }

  public void setRealName(String realName) {
    this.realName = realName;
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
}
