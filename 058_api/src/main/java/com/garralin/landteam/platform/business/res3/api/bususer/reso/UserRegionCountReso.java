/*
 * Carries one row of a per-level user count: countStep holds the level label as text and
 * countNumber holds the tally for it. Both fields start null, and the class is Serializable with a
 * fixed serialVersionUID.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

@GaModel(text = "用户区域统计")
public class UserRegionCountReso implements Serializable {
    private static final long serialVersionUID = 1L;

    @GaModelField(text = "层级")
    private String countStep;

    @GaModelField(text = "统计数")
    private Integer countNumber;

    public String getCountStep() {
        return countStep;
    }

    public void setCountStep(String countStep) {
        this.countStep = countStep;
    }

    public Integer getCountNumber() {
        return countNumber;
    }

    public void setCountNumber(Integer countNumber) {
        this.countNumber = countNumber;
    }
}
