/*
 * Maps one row of tb_patrol_gzqk to a bean keyed by fId. Its columns are trimmed text fields,
 * including two more String ids, fPlanid and fXsrwid, along with Date columns, an Integer user id
 * and two Short columns. @Transient fields carry a raw list of maps plus names and a time window
 * that are filled outside the table mapping and never stored. String setters trim and keep null as
 * null, while Date, Integer and Short setters store their argument unchanged.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "tb_patrol_gzqk")
public class TbPatrolGzqk implements GiCrudEntity<String> {
    /**
     * Primary key. It is trimmed on set, so " g1 " becomes "g1".
     */
    @Id
    //fId
    @Column(name = "f_id")
    private String fId;

    // planId
    @Column(name = "f_planid")
    private String fPlanid;

    // xsrwId
    @Column(name = "f_xsrwid")
    private String fXsrwid;

    // 巡查时间
    @Column(name = "f_xcsj")
    private Date fXcsj;

    // 巡查人员
    @Column(name = "f_xcry")
    private String fXcry;

    // 巡查区域类型
    @Column(name = "f_xcqylx")
    private String fXcqylx;

    // 巡查有无类型
    @Column(name = "f_qxywlx")
    private String fQxywlx;

    // 巡查类型
    @Column(name = "f_xclx")
    private String fXclx;

    // 巡查基本情况
    @Column(name = "f_xcjbqk")
    private String fXcjbqk;

    // 创建时间
    @Column(name = "f_createtime")
    private Date fCreatetime;

    // 用户Id
    @Column(name = "f_userid")
    private Integer fUserid;

    // 巡查状态
    @Column(name = "f_status")
    private Short fStatus;

    // 巡查工作是否完成
    @Column(name = "f_xcgzsfwc")
    private Short fXcgzsfwc;

    // 审核备注
    @Column(name = "f_shbz")
    private String fShbz;

    /**
     * The raw Map type gives entries no key or value types, so every read needs a cast and the
     * compiler cannot catch a wrong one. The list stays null until set.
     */
    @Transient
    private List<Map> xsList;

    @Transient
    private String planName;

    @Transient
    private String taskName;

    /**
     * Typed as Date, so a Timestamp taken from PatrolUserTask can be assigned directly, because
     * Timestamp is a Date subclass.
     */
    @Transient
    private Date taskStartTime;

    @Transient
    private Date taskEndTime;

    public Date getTaskStartTime() {
        return taskStartTime;
    }

    public void setTaskStartTime(Date taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public Date getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(Date taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public List<Map> getXsList() {
        return xsList;
    }

    public void setXsList(List<Map> xsList) {
        this.xsList = xsList;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId == null ? null : fId.trim();
    }

    public String getfPlanid() {
        return fPlanid;
    }

    public void setfPlanid(String fPlanid) {
        // Trims the id, so a value copied from an untrimmed source such as PatrolUser's fPatrolId
        // may no longer match it character for character.
        this.fPlanid = fPlanid == null ? null : fPlanid.trim();
    }

    public String getfXsrwid() {
        return fXsrwid;
    }

    public void setfXsrwid(String fXsrwid) {
        this.fXsrwid = fXsrwid == null ? null : fXsrwid.trim();
    }

    public Date getfXcsj() {
        return fXcsj;
    }

    public void setfXcsj(Date fXcsj) {
        this.fXcsj = fXcsj;
    }

    public String getfXcry() {
        return fXcry;
    }

    public void setfXcry(String fXcry) {
        this.fXcry = fXcry == null ? null : fXcry.trim();
    }

    public String getfXcqylx() {
        return fXcqylx;
    }

    public void setfXcqylx(String fXcqylx) {
        this.fXcqylx = fXcqylx == null ? null : fXcqylx.trim();
    }

    public String getfQxywlx() {
        return fQxywlx;
    }

    public void setfQxywlx(String fQxywlx) {
        this.fQxywlx = fQxywlx == null ? null : fQxywlx.trim();
    }

    public String getfXclx() {
        return fXclx;
    }

    public void setfXclx(String fXclx) {
        this.fXclx = fXclx == null ? null : fXclx.trim();
    }

    public String getfXcjbqk() {
        return fXcjbqk;
    }

    public void setfXcjbqk(String fXcjbqk) {
        this.fXcjbqk = fXcjbqk == null ? null : fXcjbqk.trim();
    }

    public Date getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(Date fCreatetime) {
        this.fCreatetime = fCreatetime;
    }

    public Integer getfUserid() {
        return fUserid;
    }

    /**
     * Integer here, whereas the other patrol entities keep user ids as Long. Copying one across
     * needs intValue(), which keeps only the low 32 bits, so 2147483648L becomes -2147483648.
     */
    public void setfUserid(Integer fUserid) {
        this.fUserid = fUserid;
    }

    public Short getfStatus() {
        return fStatus;
    }

    /**
     * Short wrapper. An int literal needs a cast such as (short) 1. Short.valueOf only caches -128
     * to 127, so compare two Short values with equals, not ==.
     */
    public void setfStatus(Short fStatus) {
        this.fStatus = fStatus;
    }

    public Short getfXcgzsfwc() {
        return fXcgzsfwc;
    }

    /**
     * Same Short handling as fStatus. The value is stored unchanged, with no range check.
     */
    public void setfXcgzsfwc(Short fXcgzsfwc) {
        this.fXcgzsfwc = fXcgzsfwc;
    }

    public String getfShbz() {
        return fShbz;
    }

    public void setfShbz(String fShbz) {
        // Trims the text and passes null through, so a blank-padded entry such as "  ok " is kept
        // as "ok".
        this.fShbz = fShbz == null ? null : fShbz.trim();
    }
}
