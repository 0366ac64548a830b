/*
 * Result of the register calls, pairing the unified user id with the business user id and a status
 * code. When the user has only applied, busUserId stays null and status carries the pending code.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.reso;

import com.garralin.landteam.platform.business.res3.api.bususer.em.BusUserStatusEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "统一用户")
public class UserReso {

  @GaModelField(text = "统一用户Id")
  private String midUserId;

  /**
   * Null until the user is actually a business user, for example after
   * registerUserAndApplyBusUser.
   */
  @GaModelField(text = "业务用户Id")
  private String busUserId;

  @GaModelField(text = "用户名")
  private String userName;

  @GaModelField(text = "真实姓名")
  private String realName;

  @GaModelField(text = "手机号")
  private String phone;

  @GaModelField(text = "邮箱")
  private String email;

  /**
   * An Integer code, not the enum itself; callers compare it against BusUserStatusEm constants
   * through value().
   */
  @GaModelField(text = "业务用户状态", em = BusUserStatusEm.class)
  private Integer status;

  public String getMidUserId() {
    return midUserId;
  }

  public void setMidUserId(String midUserId) {
    this.midUserId = midUserId;
  }

  public String getBusUserId() {
    return busUserId;
  }

  public void setBusUserId(String busUserId) {
    this.busUserId = busUserId;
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

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }
}
