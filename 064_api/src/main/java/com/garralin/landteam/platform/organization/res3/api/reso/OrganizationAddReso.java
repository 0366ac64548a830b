/*
 * Carries the fields a caller supplies to create an organization: name, parent id, type text and
 * code, parent id chain, region, sort order and level. It matches OrganizationReso field for field
 * except that it has no orgId. The result of addOrganization is an OrganizationReso, which is the
 * type that does carry the id.
 */
package com.garralin.landteam.platform.organization.res3.api.reso;

import com.garralin.landteam.platform.organization.res3.api.em.OrganizationTypeCodeEnum;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

/**
 * @description: 新增dto
 */
@GaModel(text = "新增DTO")
public class OrganizationAddReso implements Serializable {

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
     * orgTypeCode takes the Integer codes of OrganizationTypeCodeEnum, while orgType is free text.
     * Nothing in this class checks that the two agree.
     */
    public Integer getOrgTypeCode() {
        return orgTypeCode;
    }

    public void setOrgTypeCode(Integer orgTypeCode) {
        this.orgTypeCode = orgTypeCode;
    }

    /**
     * path is stored exactly as given, and nothing here derives it from orgPid. Whoever fills the
     * object has to keep the chain consistent with the parent id.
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
}
