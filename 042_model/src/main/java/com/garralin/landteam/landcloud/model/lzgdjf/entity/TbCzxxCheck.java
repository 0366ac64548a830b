/*
 * Maps one row of tb_czxx_check, with each field holding one f_-prefixed column, under a String id
 * that Hibernate's uuid2 generator fills when the row is persisted. The check user, status, result
 * and count columns are primitive long, so a new object writes 0 for any left unset, and a NULL in
 * those columns cannot be loaded.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tb_czxx_check")
public class TbCzxxCheck implements GiCrudEntity<String> {

    /**
     * fId is null on a new object until persist assigns a UUID string, so callers should not rely
     * on it before then.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    private String fId;

    @Column(name = "f_czxx_id")
    private String fCzxxId;

    @Column(name = "f_tbid")
    private String fTbid;

    /**
     * Check time is a String column, so no date parsing or formatting happens in this class.
     */
    @Column(name = "f_check_time")
    private String fCheckTime;

    /**
     * Primitive long: it can never hold null and defaults to 0.
     */
    @Column(name = "f_check_userid")
    private long fCheckUserid;

    @Column(name = "f_check_record")
    private String fCheckRecord;

    @Column(name = "f_check_status")
    private long fCheckStatus;

    @Column(name = "f_check_result")
    private long fCheckResult;

    /**
     * No increment method exists here; callers read the count, change it and write it back with
     * setfCheckCount.
     */
    @Column(name = "f_check_count")
    private long fCheckCount;

    public long getfCheckStatus() {
        return fCheckStatus;
    }

    public long getfCheckCount() {
        return fCheckCount;
    }

    public void setfCheckCount(long fCheckCount) {
        this.fCheckCount = fCheckCount;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfCzxxId() {
        return fCzxxId;
    }

    public void setfCzxxId(String fCzxxId) {
        this.fCzxxId = fCzxxId;
    }

    public String getfTbid() {
        return fTbid;
    }

    public void setfTbid(String fTbid) {
        this.fTbid = fTbid;
    }

    public String getfCheckTime() {
        return fCheckTime;
    }

    public void setfCheckTime(String fCheckTime) {
        this.fCheckTime = fCheckTime;
    }

    public long getfCheckUserid() {
        return fCheckUserid;
    }

    public void setfCheckUserid(long fCheckUserid) {
        this.fCheckUserid = fCheckUserid;
    }

    public String getfCheckRecord() {
        return fCheckRecord;
    }

    public void setfCheckRecord(String fCheckRecord) {
        this.fCheckRecord = fCheckRecord;
    }

    public long getfCheckStatus(Long value) {
        return fCheckStatus;
    }

    public void setfCheckStatus(long fCheckStatus) {
        this.fCheckStatus = fCheckStatus;
    }

    public long getfCheckResult() {
        return fCheckResult;
    }

    public void setfCheckResult(long fCheckResult) {
        this.fCheckResult = fCheckResult;
    }
}
