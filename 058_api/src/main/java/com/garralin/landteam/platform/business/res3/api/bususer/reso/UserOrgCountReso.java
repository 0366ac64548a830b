/*
 * One row of countOrg's result, pairing an organization id with its user count, serializable with
 * a fixed serialVersionUID of 1.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

@GaModel(text = "用户组织统计")
public class UserOrgCountReso implements Serializable {

    private static final long serialVersionUID = 1L;

    @GaModelField(text = "组织ID" )
    private String orgId;

    @GaModelField(text = "统计数")
    private Integer countNumber;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * The count is an Integer here, while the region count row uses Long.
     */
    public Integer getCountNumber() {
        return countNumber;
    }

    public void setCountNumber(Integer countNumber) {
        this.countNumber = countNumber;
    }
}
