/*
 * Maps one row of tb_patrol_approve_record through javax.persistence annotations and the
 * GiCrudEntity interface keyed by a String id. Each row ties an approval to a task id and two
 * other string ids, and records the option chosen, the approver, the time, the status, a
 * description and a remark.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The table name and the column names below must match the database exactly. Renaming a field is
 * safe, but changing an annotation value moves the mapping.
 */
@Table(name = "tb_patrol_approve_record")
public class PatrolApproveRecord implements GiCrudEntity<String> {

    /**
     * The primary key is a String, which matches the GiCrudEntity<String> type argument. Nothing
     * here generates it, so the caller must set it before insert.
     */
    @Id
    @Column(name = "f_id")
    private String  fId;

    @Column(name = "f_taskid")
    private String  fTaskId;

    @Column(name = "f_tbid")
    private String  fTbId;

    @Column(name = "f_xcrwid")
    private String  fXcrwId;

    /**
     * The option and status are nullable Integer codes. Nothing in this class limits their range.
     */
    @Column(name = "f_option")
    private Integer fOption;

    /**
     * The approver appears twice: once as a string in f_approve_user and once as a Long id in
     * f_approve_userid. The two are stored separately and are not kept in step.
     */
    @Column(name = "f_approve_user")
    private String  fApproveUser;

    /**
     * The approval time is a java.sql.Timestamp, so it keeps sub-second precision when written to
     * the column.
     */
    @Column(name = "f_approve_time")
    private Timestamp fApproveTime;

    @Column(name = "f_status")
    private Integer fStatus;

    @Column(name = "f_description")
    private String fDescription;

    @Column(name = "f_approve_userid")
    private Long fApproveUserId;

    @Column(name = "f_remark")
    private String fRemark;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfTaskId() {
        return fTaskId;
    }

    public void setfTaskId(String fTaskId) {
        this.fTaskId = fTaskId;
    }

    public String getfTbId() {
        return fTbId;
    }

    public void setfTbId(String fTbId) {
        this.fTbId = fTbId;
    }

    public String getfXcrwId() {
        return fXcrwId;
    }

    public void setfXcrwId(String fXcrwId) {
        this.fXcrwId = fXcrwId;
    }

    public Integer getfOption() {
        return fOption;
    }

    public void setfOption(Integer fOption) {
        this.fOption = fOption;
    }

    public String getfApproveUser() {
        return fApproveUser;
    }

    public void setfApproveUser(String fApproveUser) {
        this.fApproveUser = fApproveUser;
    }

    public Timestamp getfApproveTime() {
        return fApproveTime;
    }

    public void setfApproveTime(Timestamp fApproveTime) {
        this.fApproveTime = fApproveTime;
    }

    public Integer getfStatus() {
        return fStatus;
    }

    public void setfStatus(Integer fStatus) {
        this.fStatus = fStatus;
    }

    public String getfDescription() {
        return fDescription;
    }

    public void setfDescription(String fDescription) {
        this.fDescription = fDescription;
    }

    public Long getfApproveUserId() {
        return fApproveUserId;
    }

    public void setfApproveUserId(Long fApproveUserId) {
        this.fApproveUserId = fApproveUserId;
    }

    public String getfRemark() {
        return fRemark;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark;
    }
}
