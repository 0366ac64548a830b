/*
 * Maps each row of jc_clue_transact_record as a JPA @Entity, whose key Hibernate fills with a
 * generated UUID. Besides the source and clue ids, it stores an Integer status, an opinion text,
 * the operator's Long user id and name, the organisation id and name, and a java.sql.Timestamp.
 * Unlike most entities in this package, its fields use camelCase names, so its accessors are
 * getId, getSourceId and so on.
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
 * 转办信息表: one hand-over of a clue, with the operator and the opinion.
 */
@Entity
@Table(name = "jc_clue_transact_record")
public class JcClueTransactRecord implements GiCrudEntity<String> {
    /**
     * The uuid2 strategy yields the 36-character text form of a random UUID: five hex groups of
     * 8-4-4-4-12 characters separated by hyphens.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_sourceid")
    private String sourceId;

    @Column(name = "f_clueid")
    private String clueId;

    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_approve_opinion")
    private String approveOpinion;

    /**
     * operUserId is a Long while orgId is a String, so the two kinds of id need different
     * handling. A null operator id unboxed to long throws NullPointerException.
     */
    @Column(name = "f_oper_userid")
    private Long operUserId;

    @Column(name = "f_oper_name")
    private String operName;

    @Column(name = "f_orgid")
    private String orgId;

    @Column(name = "f_orgname")
    private String orgName;

    /**
     * java.sql.Timestamp extends java.util.Date with nanoseconds, and Timestamp.equals returns
     * false for a plain Date even at the same instant. Compare times with getTime() or compareTo
     * instead.
     */
    @Column(name = "f_createtime")
    private Timestamp createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getApproveOpinion() {
        return approveOpinion;
    }

    public void setApproveOpinion(String approveOpinion) {
        this.approveOpinion = approveOpinion;
    }

    public Long getOperUserId() {
        return operUserId;
    }

    public void setOperUserId(Long operUserId) {
        this.operUserId = operUserId;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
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

    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }
}
