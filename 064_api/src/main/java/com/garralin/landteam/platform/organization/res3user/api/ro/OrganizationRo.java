/*
 * Flat record for one organization: its id, name, parent id, type code, ancestor-id chain, region
 * code and level. Each field has a GaModel label and a plain getter and setter, and nothing here
 * checks a field or derives one field from another.
 */
package com.garralin.landteam.platform.organization.res3user.api.ro;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "组织机构")
public class OrganizationRo {

    @GaModelField(text = "ID")
    private String orgId;

    @GaModelField(text = "组织名称")
    private String orgName;

    /**
     * Kept apart from path, and the setters never keep the two in step, so callers must fill both
     * consistently.
     */
    @GaModelField(text = "组织机构父id标识")
    private String orgPid;

    /**
     * Boxed Integer like level, so an unset value is null, not 0.
     */
    @GaModelField(text = "单位类型别名")
    private Integer orgTypeCode;

    /**
     * Holds the whole ancestor id chain as one String; this class does not fix its separator
     * format.
     */
    @GaModelField(text = "父级组织机构id链")
    private String path;

    @GaModelField(text = "组织机构所在政区")
    private String regionCode;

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

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
