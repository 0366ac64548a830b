/*
 * Carries the fields updateBusUser may change on an existing business user: organization, work
 * region code and organization role, keyed by the business-user id marked isID. It has no unified
 * user id field, so it cannot move a business user to another unified user.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.reso;

import com.garralin.landteam.platform.business.res3.api.orguser.em.BusUserOrgRoleEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

/**
 * 业务用户更新DTO
 *
 */
@GaModel(text = "业务用户信息")
public class BusUserUpdateReso {

  /**
   *  业务用户ID
   */
  @GaModelField(text = "业务用户ID" , isID = true)
  private String busUserId;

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
   * 组织角色
   */
  @GaModelField(text = "组织角色" , em = BusUserOrgRoleEm.class)
  private String orgRole;

  /**
   * busUserId picks the record to update, while the other three fields hold the new values.
   */
  public String getBusUserId() {
    return busUserId;
  }

  public void setBusUserId(String busUserId) {
    this.busUserId = busUserId;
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
