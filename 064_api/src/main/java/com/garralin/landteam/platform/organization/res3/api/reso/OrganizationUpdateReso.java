/*
 * Update input for updateOrganization: orgId picks the organization, and the other fields carry
 * new values. In the SDK test only orgId and orgName are set, and the stored regionCode 660101 is
 * still there afterwards, so a field left null there did not overwrite the stored one.
 */
package com.garralin.landteam.platform.organization.res3.api.reso;

import com.garralin.landteam.platform.organization.res3.api.em.OrganizationTypeCodeEnum;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

@GaModel(text = "修改DTO")
public class OrganizationUpdateReso implements Serializable {

    @GaModelField(text = "ID")
    private String orgId;

    @GaModelField(text = "组织名称")
    private String orgName;

    @GaModelField(text = "组织机构父id标识")
    private String orgPid;

    @GaModelField(text = "组织机构类型")
    private String orgType;

    /**
     * Integer code from OrganizationTypeCodeEnum, held apart from the String field orgType.
     */
    @GaModelField(text = "单位类型别名", em = OrganizationTypeCodeEnum.class)
    private Integer orgTypeCode;

    /**
     * Comma-joined ancestor ids, root first, as getPath gives topId,cityId for a county office.
     */
    @GaModelField(text = "父级组织机构id链")
    private String path;

    @GaModelField(text = "组织机构所在政区")
    private String regionCode;

    @GaModelField(text = "排序")
    private Integer seq;

    /**
     * A top-level organization has level 1 in the SDK test, and a county office under a city
     * office under it is on level 3.
     */
    @GaModelField(text = "级别")
    private Integer level;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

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

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public Integer getOrgTypeCode() {
        return orgTypeCode;
    }

    public void setOrgTypeCode(Integer orgTypeCode) {
        this.orgTypeCode = orgTypeCode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
