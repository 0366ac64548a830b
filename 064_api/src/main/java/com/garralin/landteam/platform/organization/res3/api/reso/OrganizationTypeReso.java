/*
 * Describes one organization type as orgTypeList returns it: its code, name, sort position and a
 * user count.
 */
package com.garralin.landteam.platform.organization.res3.api.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

@GaModel(text = "组织类型")
public class OrganizationTypeReso implements Serializable {

    /**
     * 机构类型编码
     */
    @GaModelField(text = "组织类型编码", isID = true)
    private Integer orgTypeCode;

    /**
     * 机构类型名称
     */
    @GaModelField(text = "组织类型名称")
    private String orgTypeName;

    /**
     * 排序
     */
    @GaModelField(text = "排序")
    private Integer seq;

    /**
     * 统计数
     */
    @GaModelField(text = "统计数")
    private Integer countUserNumber;


    /**
     * orgTypeCode is flagged as the id field of this model.
     */
    public Integer getOrgTypeCode() {
        return orgTypeCode;
    }

    public void setOrgTypeCode(Integer orgTypeCode) {
        this.orgTypeCode = orgTypeCode;
    }

    public String getOrgTypeName() {
        return orgTypeName;
    }

    public void setOrgTypeName(String orgTypeName) {
        this.orgTypeName = orgTypeName;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    /**
     * countUserNumber is an Integer so it can stay null. The isCountUser flag passed to
     * orgTypeList, false unless the request sets it, is what the implementation has for deciding
     * whether to fill it.
     */
    public Integer getCountUserNumber() {
        return countUserNumber;
    }

    public void setCountUserNumber(Integer countUserNumber) {
        this.countUserNumber = countUserNumber;
    }
}
