/*
 * Pairs a business-user id and a unified user id with an Integer status whose codes are described
 * by BusUserStatusEm.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.reso;

import com.garralin.landteam.platform.business.res3.api.bususer.em.BusUserStatusEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

/**
 * 业务用户抽象
 *
 */
@GaModel(text = "业务用户状态")
public class BusUserStatusReso {

  /**
   * 主键ID
   */
  @GaModelField(text = "业务用户ID")
  private String busUserId;


  /**
   * 用户ID
   */
  @GaModelField(text = "统一用户ID")
  private String midUserid;

  /**
   * 状态
   */
  @GaModelField(text = "用户状态" ,em = BusUserStatusEm.class)
  private Integer status;

  public String getBusUserId() {
    return busUserId;
  }

  public void setBusUserId(String busUserId) {
    this.busUserId = busUserId;
  }

  /**
   * The accessors spell midUserid with a lowercase i, unlike midUserId in the other DTOs, so
   * bean-based mapping sees a property named midUserid.
   */
  public String getMidUserid() {
    return midUserid;
  }

  public void setMidUserid(String midUserid) {
    this.midUserid = midUserid;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }
}
