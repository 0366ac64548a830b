/*
 * Adds a submitter's name and an index number to the inherited organization certificate record,
 * each with a plain getter and setter and no default, so both stay null until set.
 */
package com.garralin.landteam.landcloud.model.oauth;

import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationCertificateReso;

/**
 * 机构资质信息
 */
public class OrganizationCertificateResoDto extends OrganizationCertificateReso {

    //提交人
    private String submitUserName;

    private Integer index;


    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }


    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
