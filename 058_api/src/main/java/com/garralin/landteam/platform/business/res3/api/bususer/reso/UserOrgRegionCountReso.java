/*
 * One row of countOrgRegionCurrentYearIncrement's result: a region code, its name and the number
 * of users added in that region this year.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

@GaModel(text = "用户区域统计")
public class UserOrgRegionCountReso implements Serializable {

    private static final long serialVersionUID = 1L;

    @GaModelField(text = "行政区编码" )
    private String regionCode;

    @GaModelField(text = "行政区名称")
    private String regionName;

    @GaModelField(text = "统计数")
    private Long countNumber;

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * A Long holds counts above 2,147,483,647, the Integer maximum that caps the count in
     * UserOrgCountReso.
     */
    public Long getCountNumber() {
        return countNumber;
    }

    public void setCountNumber(Long countNumber) {
        this.countNumber = countNumber;
    }

}
