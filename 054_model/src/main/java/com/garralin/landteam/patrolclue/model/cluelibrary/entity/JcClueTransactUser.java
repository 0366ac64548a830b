/*
 * Maps each row of jc_clue_transact_user as a JPA @Entity with a Hibernate-generated UUID key. The
 * row holds a String transactId of the same type as JcClueTransactRecord's key, the source and
 * clue ids, a Long f_workid, an Integer status, and creation and update Timestamps.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 转办用户表: one user a clue was handed to (f_workid), with the state of the work.
 */
@Entity
@Table(name = "jc_clue_transact_user")
public class JcClueTransactUser implements GiCrudEntity<String> {
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_transactid")
    private String transactId;

    @Column(name = "f_sourceid")
    private String sourceId;

    @Column(name = "f_clueid")
    private String clueId;

    /**
     * workId is a Long, unlike the String ids beside it. Compare values with equals, because == on
     * two Long objects compares references, and two Long values of 1000 can be different objects.
     */
    @Column(name = "f_workid")
    private Long workId;

    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_createtime")
    private Timestamp createTime;

    /**
     * updateTime is a separate column from createTime, and this class sets neither itself; both
     * hold only what a caller passes to the setters or what is read from the row.
     */
    @Column(name = "f_updatetime")
    private Timestamp updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransactId() {
        return transactId;
    }

    public void setTransactId(String transactId) {
        this.transactId = transactId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public Long getWorkId() {
        return workId;
    }

    public void setWorkId(Long workId) {
        this.workId = workId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }
}
