/*
 * Carries what registerBusUser needs to create a business user: the unified user id it attaches
 * to, the organization, the work region code and an organization role. It holds plain mutable
 * fields with getters and setters.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.reso;

import com.garralin.landteam.platform.business.res3.api.orguser.em.BusUserOrgRoleEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

/**
 * 业务用户新增DTO
 *
 */
@GaModel(text = "业务用户信息")
public class BusUserAddReso {

  /**
   * 统一用户ID
   */
  @GaModelField(text = "统一用户Id")
  private String midUserId;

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

  public String getMidUserId() {
    return midUserId;
  }

  public void setMidUserId(String midUserId) {
    this.midUserId = midUserId;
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

  /**
   * orgRole is stored as a String, and the em on its field only names BusUserOrgRoleEm, so nothing
   * in this class checks the value against that enum.
   */
  public String getOrgRole() {
    return orgRole;
  }

  public void setOrgRole(String orgRole) {
    this.orgRole = orgRole;
  }
}
