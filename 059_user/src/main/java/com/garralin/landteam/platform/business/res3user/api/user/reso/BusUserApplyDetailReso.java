/*
 * Carries one business-user application for display: the applicant, their organization and its
 * region, the working region, contact details, the requested organization role, and the review
 * outcome with its reason. The load endpoints return it singly, and the page endpoint returns it
 * through BusUserApplyDetailResoPager. Every member is a field or a plain getter or setter, with
 * no logic linking one field to another.
 */
package com.garralin.landteam.platform.business.res3user.api.user.reso;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.garralin.landteam.platform.business.res3user.api.user.em.BusApplyApproveEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@GaModel(text = "用户申请")
public class BusUserApplyDetailReso {


    @GaModelField(text = "业务用户ID")
    private String busUserId;

    /**
     * Kept beside busUserId so one row carries both the business-user id and the id its annotation
     * calls the unified user id.
     */
    @GaModelField(text = "统一用户ID")
    private String midUserId;

    @GaModelField(text = "单位名称")
    private String orgName;


    /**
     * orgType holds the category text and orgTypeCode its numeric code. Nothing here keeps them in
     * step, so whoever fills the row sets both.
     */
    @GaModelField(text = "单位类别")
    private String orgType;

    @GaModelField(text = "单位类别码")
    private Integer orgTypeCode;

    /**
     * This is the organization's administrative-region code, paired with orgRegionName. It is
     * separate from regionCode and regionName, which describe the working region.
     */
    @GaModelField(text = "单位政区编码")
    private String orgRegion;

    @GaModelField(text = "用户名")
    private String userName;

    @GaModelField(text = "单位政区名称")
    private String orgRegionName;

    @GaModelField(text = "单位Id")
    private String orgId;

    @GaModelField(text = "用户真实姓名")
    private String realName;

    @GaModelField(text = "工作区代码")
    private String regionCode;

    @GaModelField(text = "工作区名称")
    private String regionName;

    @GaModelField(text = "手机号")
    private String phone;

    @GaModelField(text = "邮箱")
    private String email;

    @GaModelField(text = "申请Id")
    private String applyId;

    /**
     * The requested organization role as plain text. Other beans tag the same field with
     * BusUserOrgRoleEm, whose codes equal the role names.
     */
    @GaModelField(text = "组织角色")
    private String orgRole;

    /**
     * A review state code from BusApplyApproveEm: 2 withdrawn, 1 passed, 0 not passed, -1 not yet
     * reviewed. applyApproveName is a separate field that is never derived from this one, so set
     * both together.
     */
    @GaModelField(text = "审核状态",em = BusApplyApproveEm.class)
    private Integer applyApprove;

    @GaModelField(text = "审核状态名称")
    private String applyApproveName;


    @GaModelField(text = "原因")
    private String approveReason;

    @GaModelField(text = "说明")
    private String remark;



    /**
     * These three annotations cover Jackson output, which is rendered at GMT+8 whatever the server
     * zone, fastjson output, and Spring request binding. Keep the three patterns identical so a
     * value written by one can be read back by another.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @GaModelField(text = "创建时间")
    private Date timeCreate;


    public String getRemark() {
        return remark;
    }

    public Integer getOrgTypeCode() {
        return orgTypeCode;
    }

    public void setOrgTypeCode(Integer orgTypeCode) {
        this.orgTypeCode = orgTypeCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getApproveReason() {
        return approveReason;
    }

    public void setApproveReason(String approveReason) {
        this.approveReason = approveReason;
    }

    public Integer getApplyApprove() {
        return applyApprove;
    }

    public void setApplyApprove(Integer applyApprove) {
        this.applyApprove = applyApprove;
    }

    public String getApplyApproveName() {
        return applyApproveName;
    }

    public void setApplyApproveName(String applyApproveName) {
        this.applyApproveName = applyApproveName;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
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

    public Date getTimeCreate() {
        return this.timeCreate;
    }
    
    /**
     * Stores the Date reference as given, and the getter hands back that same object, so a caller
     * that mutates it changes this row.
     */
    public void setTimeCreate(Date value) {
        this.timeCreate = value;
    }


    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgRegion() {
        return orgRegion;
    }

    public void setOrgRegion(String orgRegion) {
        this.orgRegion = orgRegion;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgRegionName() {
        return orgRegionName;
    }

    public void setOrgRegionName(String orgRegionName) {
        this.orgRegionName = orgRegionName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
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

    public String getOrgRole() {
        return orgRole;
    }

    public void setOrgRole(String orgRole) {
        this.orgRole = orgRole;
    }
}
