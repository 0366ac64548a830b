/*
 * Describes the current user's business account as returned by the userInfo endpoint: account ids,
 * the organization with its full name and id path, the working region, the organization role and
 * the user role. It holds only fields with plain getters and setters.
 */
package com.garralin.landteam.platform.business.res3user.api.user.reso;

import com.garralin.landteam.platform.business.res3user.api.user.em.BusUserOrgRoleEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "业务用户信息")
public class BusUserInfoByUserReso {


    @GaModelField(text = "业务用户Id")
    private String busUserId;

    @GaModelField(text = "统一用户Id")
    private String midUserId;

    @GaModelField(text = "组织机构名称")
    private String orgName;

    @GaModelField(text = "组织机构ID")
    private String orgId;


    /**
     * orgFullName and orgFullId describe the organization's whole path, whereas orgName and orgId
     * give only its own name and id.
     */
    @GaModelField(text = "组织机构全名称")
    private String orgFullName;

    @GaModelField(text = "组织机构id路径")
    private String orgFullId;

    @GaModelField(text = "工作区代码")
    private String regionCode;

    /**
     * Holds one of the BusUserOrgRoleEm codes. Those codes are the role names themselves, so the
     * stored string reads the same as the displayed role.
     */
    @GaModelField(text = "组织角色",em = BusUserOrgRoleEm.class)
    private String orgRole;


    /**
     * userRole has no enum tag, so this class places no limit on its values.
     */
    @GaModelField(text = "用户角色")
    private String userRole;


    public String getOrgFullId() {
        return orgFullId;
    }

    public void setOrgFullId(String orgFullId) {
        this.orgFullId = orgFullId;
    }

    public String getBusUserId() {
        return busUserId;
    }

    public void setBusUserId(String busUserId) {
        this.busUserId = busUserId;
    }

    public String getMidUserId() {
        return midUserId;
    }

    public void setMidUserId(String midUserId) {
        this.midUserId = midUserId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgFullName() {
        return orgFullName;
    }

    public void setOrgFullName(String orgFullName) {
        this.orgFullName = orgFullName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getOrgRole() {
        return orgRole;
    }

    public void setOrgRole(String orgRole) {
        this.orgRole = orgRole;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
