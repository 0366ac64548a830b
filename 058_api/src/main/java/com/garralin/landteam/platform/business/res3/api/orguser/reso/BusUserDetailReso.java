/*
 * One row of the paged organization-user search, combining a user's two ids and personal fields
 * with the organization the user belongs to. That organization appears as id, name and path. In
 * the business tests a user of a child org comes back with its own org's name and a path of
 * ancestor id, a comma, then its own id.
 */
package com.garralin.landteam.platform.business.res3.api.orguser.reso;

import com.garralin.landteam.platform.business.res3.api.orguser.em.BusUserOrgRoleEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "组织用户")
public class BusUserDetailReso {

    /**
     * The business user id; midUserId below is the separate unified user id, and a person can have
     * the latter without the former.
     */
    @GaModelField(text = "业务用户Id")
    private String busUserId;

    @GaModelField(text = "统一用户Id")
    private String midUserId;

    @GaModelField(text = "用户名")
    private String userName;

    @GaModelField(text = "真实姓名")
    private String realName;

    @GaModelField(text = "手机号")
    private String phone;

    @GaModelField(text = "邮箱")
    private String email;

    @GaModelField(text = "单位Id")
    private String orgId;

    @GaModelField(text = "单位名称")
    private String orgName;

    /**
     * A comma-joined chain of org ids from the top down to orgId, for example "top,city" for a
     * user of the city org.
     */
    @GaModelField(text = "单位path")
    private String orgPath;

    @GaModelField(text = "工作区代码")
    private String regionCode;

    /**
     * A String labelled with BusUserOrgRoleEm; the bean does not check it against that enum.
     */
    @GaModelField(text = "组织角色", em = BusUserOrgRoleEm.class)
    private String orgRole;

    /**
     * Nullable Integer; by its label 0 means disabled and 1 enabled, the same value updateEnable
     * sets.
     */
    @GaModelField(text = "启用禁用 0:禁用 1:启用")
    private Integer enable;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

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

    public String getOrgPath() {
        return orgPath;
    }

    public void setOrgPath(String orgPath) {
        this.orgPath = orgPath;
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

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }
}
