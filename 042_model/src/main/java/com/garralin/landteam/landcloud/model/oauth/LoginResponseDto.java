/*
 * Extends the login response with organization and permission fields, each annotated as an XML
 * element. canEditUser and adminMgr start at 0 and the region code and name start as empty
 * strings, so they hold a value even when never set; orgRole, orgCode and canMgrOrgCertificate
 * start as null.
 */
package com.garralin.landteam.landcloud.model.oauth;

import com.garralin.landteam.landcloud.common.beans.LoginResponse;

import javax.xml.bind.annotation.XmlElement;

public class LoginResponseDto extends LoginResponse {
    /**
     * 是否可编辑用户
     */
    @XmlElement
    private Integer canEditUser=0;

    public Integer getCanEditUser() {
        return canEditUser;
    }

    /**
     * getUser接口获取用户所在单位所在地区code
     */
    @XmlElement
    private String orgRegionCode="";
    /**
     * getUser获取用户所在所在地区名称
     */
    @XmlElement
    private String orgRegionName="";

    /**
     * 用户是否系统管理员
     */
    @XmlElement
    private Integer adminMgr = 0;

    /**
     * 单位角色
     */
    @XmlElement
    private String orgRole;

    /**
     * It has no default, unlike orgRegionCode, so it stays null until setOrgCode is called.
     */
    @XmlElement
    private String orgCode;

    /**
     * A Boolean wrapper, so null means never set, which is distinct from false.
     */
    @XmlElement
    private Boolean  canMgrOrgCertificate;

    public Boolean getCanMgrOrgCertificate() {
        return canMgrOrgCertificate;
    }

    public void setCanMgrOrgCertificate(Boolean canMgrOrgCertificate) {
        this.canMgrOrgCertificate = canMgrOrgCertificate;
    }

    public void setCanEditUser(Integer canEditUser) {
        this.canEditUser = canEditUser;
    }

    public String getOrgRegionCode() {

        return orgRegionCode;
    }

    public void setOrgRegionCode(String orgRegionCode) {
        this.orgRegionCode = orgRegionCode;
    }

    public String getOrgRegionName() {
        return orgRegionName;
    }

    public void setOrgRegionName(String orgRegionName) {
        this.orgRegionName = orgRegionName;
    }

    /**
     * This is an Integer here, while AuthUserInfo holds adminMgr as a Boolean, so copying between
     * the two needs a conversion.
     */
    public Integer getAdminMgr() {
        return adminMgr;
    }

    public void setAdminMgr(Integer adminMgr) {
        this.adminMgr = adminMgr;
    }

    public String getOrgRole() {
        return orgRole;
    }

    public void setOrgRole(String orgRole) {
        this.orgRole = orgRole;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

}
