/*
 * Carries the filter criteria for paged lookups of business users within organisations. Every
 * field is a nullable reference type set through plain setters. The enable flag uses the same 1
 * and 0 codes as BusUserEnableEnum. orgRole is a plain string tagged with BusUserOrgRoleEm, so its
 * expected values are that enum's codes, which equal the constant names.
 */
package com.garralin.landteam.platform.business.res3.api.orguser.reso;

import com.garralin.landteam.platform.business.res3.api.orguser.em.BusUserOrgRoleEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

/**
 * @description 查询业务用户
 */
@GaModel(text = "查询业务用户")
public class BusUserSearchReso implements Serializable {

    /**
     * A single keyword field whose label covers real name, user name and phone number together,
     * alongside the separate per-field filters below.
     */
    @GaModelField(text = "用户真实姓名 用户名 手机号")
    private String		nameOrPhone;

    /**
     * 用户真实姓名
     */
    @GaModelField(text = "用户真实姓名")
    private String      realName;

    /**
     * 用户名称
     */
    @GaModelField(text = "用户名称")
    private String      userName;

    /**
     * 手机号
     */
    @GaModelField(text = "手机号")
    private String      phone;

    /**
     * 单位id
     */
    @GaModelField(text = "单位Id")
    private String      orgId;
    
    /**
     * Labelled as the unit's path and held as a string beside orgId, which carries the unit's id.
     */
    @GaModelField(text = "单位path")
    private String orgPath;

    /**
     * 启用禁用 (0:禁用 1:启用)
     */
    @GaModelField(text = "启用禁用 0:禁用 1:启用")
    private Integer     enable;

    /**
     *  组织角色 用户所属单位的角色
     */
    @GaModelField(text = "组织角色", em = BusUserOrgRoleEm.class)
    private String     orgRole;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public String getOrgRole() {
        return orgRole;
    }

    public void setOrgRole(String orgRole) {
        this.orgRole = orgRole;
    }

    public String getNameOrPhone() {
        return nameOrPhone;
    }

    public void setNameOrPhone(String nameOrPhone) {
        this.nameOrPhone = nameOrPhone;
    }

	public String getOrgPath() {
		return orgPath;
	}

	public void setOrgPath(String orgPath) {
		this.orgPath = orgPath;
	}

}
