/*
 * Carries one organization as the services return it: id, name, parent id, type text and code,
 * parent id chain, region, sort order and level. It is the element type of the list queries, the
 * record returned by add and update, and the row type of OrganizationPager. Its fields are those
 * of OrganizationAddReso plus orgId.
 */
package com.garralin.landteam.platform.organization.res3.api.reso;

import com.garralin.landteam.platform.organization.res3.api.em.OrganizationTypeCodeEnum;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

/**
 * @description: 组织机构dto
 */
@GaModel(text = "DTO")
public class OrganizationReso implements Serializable {

    /**
     * This value equals the one in OrganizationCertificateSearchReso. serialVersionUID is checked
     * per class, so the match causes no conflict.
     */
    private static final long serialVersionUID = -8693665633756850122L;

    /**
     * id
     */
    @GaModelField(text = "ID", isID = true)
    private String orgId;

    /**
     * 组织名称
     */
    @GaModelField(text = "组织名称")
    private String orgName;

    /**
     * 组织机构父id标识
     */
    @GaModelField(text = "组织机构父id标识")
    private String orgPid;

    /**
     * 组织机构类型
     */
    @GaModelField(text = "组织机构类型")
    private String orgType;

    /**
     * 单位类型别名
     */
    @GaModelField(text = "单位类型别名", em = OrganizationTypeCodeEnum.class)
    private Integer orgTypeCode;

    /**
     * 父级组织机构id链
     */
    @GaModelField(text = "父级组织机构id链")
    private String path;

    /**
     * 组织机构所在政区
     */
    @GaModelField(text = "组织机构所在政区")
    private String regionCode;

    /**
     * 排序
     */
    @GaModelField(text = "排序")
    private Integer seq;

    /**
     * 级别
     */
    @GaModelField(text = "级别")
    private Integer level;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * orgPid links a node to its parent, and searchOrganizationByPid selects on this value.
     */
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

    /**
     * orgTypeCode holds an OrganizationTypeCodeEnum code, such as 1 for 党委政府.
     * OrganizationTypeCodeEnum.valueOf(code, fallback) turns it back into the constant.
     */
    public Integer getOrgTypeCode() {
        return orgTypeCode;
    }

    public void setOrgTypeCode(Integer orgTypeCode) {
        this.orgTypeCode = orgTypeCode;
    }

    /**
     * path stores the ancestor id chain as one String. Its separator and order are set wherever it
     * is written, not here.
     */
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

    /**
     * orgId is the only field flagged isID, and it is the field OrganizationAddReso lacks.
     */
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
