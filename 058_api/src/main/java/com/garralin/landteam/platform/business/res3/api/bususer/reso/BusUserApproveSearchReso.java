/*
 * Filter for listing business-user approvals by approval status, organization and region. It
 * carries the same three fields as the res3user class of the same name, and any field may be left
 * null.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.reso;

import com.garralin.landteam.platform.business.res3user.api.user.em.BusApplyApproveEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "业务用户审核查询")
public class BusUserApproveSearchReso {

  /**
   * An Integer code whose label refers to BusApplyApproveEm from the res3user package, not from
   * this api package.
   */
  @GaModelField(text = "审核状态", em = BusApplyApproveEm.class)
  private Integer applyApprove;

  @GaModelField(text = "单位Id")
  private String orgId;

  @GaModelField(text = "工作区代码")
  private String regionCode;

  public Integer getApplyApprove() {
    return applyApprove;
  }

  public void setApplyApprove(Integer applyApprove) {
    this.applyApprove = applyApprove;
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
}
