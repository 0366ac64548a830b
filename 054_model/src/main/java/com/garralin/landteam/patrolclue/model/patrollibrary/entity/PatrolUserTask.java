/*
 * Maps one row of tb_patrol_user_task to a bean whose start, end and creation times are held as
 * java.sql.Timestamp. It adds @Transient counters and a user name that are filled outside the
 * table mapping and never stored. Setters assign their arguments directly, with no trimming, null
 * handling or comparison between start and end.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "tb_patrol_user_task")
public class PatrolUserTask implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String fId;
    @Column(name = "f_name")
    private String fName;
    /**
     * Timestamp extends java.util.Date, so these values can be assigned straight to Date fields
     * such as TbPatrolGzqk's task times. A Timestamp also carries nanoseconds beyond Date's
     * millisecond precision.
     */
    @Column(name = "f_starttime")
    private Timestamp fStartTime;
    @Column(name = "f_endtime")
    private Timestamp fEndTime;
    @Column(name = "f_patrolid")
    private String fPatrolId;
    @Column(name = "f_state")
    private Integer fState;
    @Column(name = "f_createtime")
    private Timestamp fCreateTime;
    /**
     * Long, matching the user id type of PatrolProgram and PatrolUser, but not the Integer used by
     * TbPatrolGzqk.
     */
    @Column(name = "f_userid")
    private Long fUserId;

    /**
     * Not mapped to a column. It stays null unless a caller sets it after loading.
     */
    @Transient
    private String userName;
    /**
     * The four counters are Integer and stay null until set. Unboxing any of them, for example
     * adding a signCount of 3 to a null xsCount, throws NullPointerException before a total is
     * produced.
     */
    @Transient
    private Integer signCount;
    @Transient
    private Integer xsCount;
    @Transient
    private Integer zeroReportCount;
    @Transient
    private Integer workReportCount;

    public Integer getSignCount() {
        return signCount;
    }

    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }

    public Integer getXsCount() {
        return xsCount;
    }

    public void setXsCount(Integer xsCount) {
        this.xsCount = xsCount;
    }

    public Integer getZeroReportCount() {
        return zeroReportCount;
    }

    public void setZeroReportCount(Integer zeroReportCount) {
        this.zeroReportCount = zeroReportCount;
    }

    public Integer getWorkReportCount() {
        return workReportCount;
    }

    public void setWorkReportCount(Integer workReportCount) {
        this.workReportCount = workReportCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        // Stored without trimming, unlike setfId in PatrolProgram, so " t1 " is kept with its
        // spaces.
        this.fId = fId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public Timestamp getfStartTime() {
        return fStartTime;
    }

    public void setfStartTime(Timestamp fStartTime) {
        this.fStartTime = fStartTime;
    }

    public Timestamp getfEndTime() {
        return fEndTime;
    }

    public void setfEndTime(Timestamp fEndTime) {
        this.fEndTime = fEndTime;
    }

    public String getfPatrolId() {
        return fPatrolId;
    }

    public void setfPatrolId(String fPatrolId) {
        this.fPatrolId = fPatrolId;
    }

    public Integer getfState() {
        return fState;
    }

    public void setfState(Integer fState) {
        this.fState = fState;
    }

    public Timestamp getfCreateTime() {
        return fCreateTime;
    }

    public void setfCreateTime(Timestamp fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public Long getfUserId() {
        return fUserId;
    }

    public void setfUserId(Long fUserId) {
        this.fUserId = fUserId;
    }
}
