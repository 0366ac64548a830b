/*
 * Maps one share of a cloud query result: the shared query's id, the id created when the target
 * accepts, who shared it, the target and its kind, and the share and accept times. Per its label,
 * status is 0 when the share is sent and 1 once it is accepted. Two transient fields carry display
 * data that is never stored: the target's name and whether the target has a YX account.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 云查询结果分享记录
 */
@Entity
@Table(name = "tb_cloud_query_share")
public class CloudQueryShare implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;
    /**
     * No generator is declared, so the caller must set the id before persisting; JPA does not fill
     * it.
     */
    @Id
    @Column(name = "f_id")
    String id;

    @Column(name = "f_oldid")
    @GaModelField(text = "分享的云查询ID",name="f_oldid")
    private String oldId;

    @Column(name = "f_newid")
    @GaModelField(text = "接收分享后新生成的云查询ID",name="f_newid")
    private String newId;

    /**
     * A Long user id, while userTarget is a String because, depending on shareType, it holds a
     * user, work group or unit id.
     */
    @Column(name = "f_usershare")
    @GaModelField(text = "分享用户",name="f_usershare")
    private Long userShare;

    @Column(name = "f_usertarget")
    @GaModelField(text = "目标用户",name="f_usertarget")
    private String userTarget;

    @Column(name = "f_sharetime")
    @GaModelField(text = "分享时间",name="f_sharetime")
    private Date shareTime;

    @Column(name = "f_accepttime")
    @GaModelField(text = "",name="f_accepttime")
    private Date acceptTime;

    /**
     * Integer wrapper. Values other than 0 and 1 are not rejected here.
     */
    @Column(name = "f_status")
    @GaModelField(text = "分享状态，0：发起分享，1：接收分享",name="f_status")
    private Integer status;

    @Column(name = "f_sharetype")
    @GaModelField(text = "分享类型：1，分享给个人，此时usertarget是接收者的用户ID;2，分享给工作组，此时usertarget是工作组的ID；3,分享给单位，此时usertarget是单位ID",name="f_sharetype")
    private Integer shareType;

    //分享对象是否有YX账号
    @Transient
    @GaModelField(text = "",name="")
    private Boolean targetHasYXAccount;

    /**
     * Transient like targetHasYXAccount, so it must be filled after each load; loaded rows leave
     * it null.
     */
    @Transient
    @GaModelField(text = "",name="")
    private String userTargetName;

    public String getUserTargetName() {
        return userTargetName;
    }

    public void setUserTargetName(String userTargetName) {
        this.userTargetName = userTargetName;
    }

    /**
     * Boolean wrapper, so an unset flag reads as null, and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean getTargetHasYXAccount() {
        return targetHasYXAccount;
    }

    public void setTargetHasYXAccount(Boolean targetHasYXAccount) {
        this.targetHasYXAccount = targetHasYXAccount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOldId() {
        return oldId;
    }

    public void setOldId(String oldId) {
        this.oldId = oldId;
    }

    public String getNewId() {
        return newId;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public Long getUserShare() {
        return userShare;
    }

    public void setUserShare(Long userShare) {
        this.userShare = userShare;
    }

    public String getUserTarget() {
        return userTarget;
    }

    public void setUserTarget(String userTarget) {
        this.userTarget = userTarget;
    }

    public Date getShareTime() {
        return shareTime;
    }

    public void setShareTime(Date shareTime) {
        this.shareTime = shareTime;
    }

    public Date getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(Date acceptTime) {
        this.acceptTime = acceptTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    /**
     * Same value as getId, exposed for GiCrudEntity.
     */
    @Override
    public String id() {
        return this.id;
    }
}
