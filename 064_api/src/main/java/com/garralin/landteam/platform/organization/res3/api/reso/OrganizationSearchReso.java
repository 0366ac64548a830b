/*
 * Filter for organization searches such as searchOrganizationPage, by name, parent id, type code
 * and region. In the SDK test, name 自然资源 with region 77 matches three offices, so there the name
 * is matched as a substring and the region as a code prefix.
 */
package com.garralin.landteam.platform.organization.res3.api.reso;

import com.garralin.landteam.platform.organization.res3.api.em.OrganizationTypeCodeEnum;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

@GaModel(text = "查询DTO")
public class OrganizationSearchReso implements Serializable {

    @GaModelField(text = "组织名称")
    private String orgName;

    @GaModelField(text = "组织机构父id标识")
    private String orgPid;

    /**
     * Boxed, so it may be null; values are codes of OrganizationTypeCodeEnum.
     */
    @GaModelField(text = "单位类型别名", em = OrganizationTypeCodeEnum.class)
    private Integer orgTypeCode;

    @GaModelField(text = "组织机构所在政区")
    private String regionCode;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgPid() {
        return orgPid;
    }

    public void setOrgPid(String orgPid) {
        this.orgPid = orgPid;
    }

    public Integer getOrgTypeCode() {
        return orgTypeCode;
    }

    public void setOrgTypeCode(Integer orgTypeCode) {
        this.orgTypeCode = orgTypeCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
