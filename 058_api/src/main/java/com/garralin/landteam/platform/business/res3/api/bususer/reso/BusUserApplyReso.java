/*
 * Request body for applyBusUser, asking that an existing unified user, named by midUserId, join an
 * organization with a region, a role and a remark. businessStore.lastApply later exposes the orgId
 * sent. The bean is mutable and does no checking; the GaModel annotations only attach labels and
 * tie orgRole to BusUserOrgRoleEm.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.reso;

import com.garralin.landteam.platform.business.res3.api.orguser.em.BusUserOrgRoleEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "业务用户申请")
public class BusUserApplyReso {

  @GaModelField(text = "统一用户Id")
  private String midUserId;

  @GaModelField(text = "组织机构ID")
  private String orgId;

  @GaModelField(text = "工作区代码")
  private String regionCode;

  /**
   * Held as a String even though the label points at BusUserOrgRoleEm; nothing here limits it to
   * that enum's values.
   */
  @GaModelField(text = "组织角色", em = BusUserOrgRoleEm.class)
  private String orgRole;

  @GaModelField(text = "说明")
  private String remark;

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

  public String getOrgRole() {
    return orgRole;
  }

  public void setOrgRole(String orgRole) {
    this.orgRole = orgRole;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }
}
