/*
 * Lists the business-user states with Integer codes -1 through 3, where value() returns the code
 * and display() returns the constant's name.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.em;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.model.annotation.GaModelField;

public enum BusUserStatusEm implements GiVisualValuable<Integer> {
  /**
   * The negative code sets this first constant apart from the 0 to 3 range of the others.
   */
  非业务用户(-1),
  不可用(0),
  可用(1),
  审核中(2),
  审核不通过(3);

  @GaModelField(isID = true)
  private Integer code;

  BusUserStatusEm(Integer code) {
    this.code = code;
  }

  public Integer getCode() {
    return code;
  }

  public String display() {
    return this.name();
  }

  @Override
  public Integer value() {
    return code;
  }
}
