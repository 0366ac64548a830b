/*
 * Maps one row of tbtsk_audit_record to a JPA entity whose string id is generated as a UUID on
 * insert. Every other column is a plain value with no relation to other entities. Task, user and
 * stage links are therefore kept only as raw ids or integer codes that callers must resolve and
 * keep consistent. Only approveTime carries a JSON format; the other fields serialize with Jackson
 * defaults.
 */
package com.garralin.landteam.customtask.task.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 自定义任务流程流转记录表
 */
@Entity
@Table(name = "tbtsk_audit_record")
public class TbtskAuditRecord implements GiCrudEntity<String> {

    /**
     * Hibernate assigns a 36-character uuid2 string here when a new record is saved with a null
     * id.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_taskid")
    private String taskId;

    /**
     * Boxed Integer columns such as this map SQL NULL to null. Unboxing one into an int without a
     * check throws NullPointerException.
     */
    @Column(name = "f_tbid")
    private Integer tbId;

    @Column(name = "f_stepindex")
    private Integer stepIndex;

    /**
     * The field keeps the column-style name f_stepname, so JPQL and criteria queries must refer to
     * it as f_stepname. Its accessors are getF_stepname and setF_stepname.
     */
    @Column(name = "f_stepname")
    private Integer f_stepname;

    @Column(name = "f_option")
    private Integer option;

    /**
     * approveUser (String) and approveUserId (Long) are separate columns. Nothing here keeps them
     * consistent, so code that sets one must set the other itself.
     */
    @Column(name = "f_approveuser")
    private String approveUser;

    /**
     * Serialized by Jackson as yyyy-MM-dd HH:mm:ss in GMT+8, independent of the JVM default zone.
     */
    @Column(name = "f_approvetime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Timestamp approveTime;

    @Column(name = "f_nextstep")
    private Integer nextStep;

    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_description")
    private String description;

    @Column(name = "f_approveuserid")
    private Long approveUserId;

    /**
     * Like f_stepname, this field and f_xzqdm keep underscore names, and queries must use those
     * attribute names.
     */
    @Column(name = "f_remark")
    private String f_remark;

    @Column(name = "f_xzqdm")
    private String f_xzqdm;

    @Column(name = "f_isrevoked")
    private Integer isRevoked;

    @Column(name = "f_type")
    private Integer type;

    /**
     * sourceStage and targetStage are stored as independent integers. No rule in this entity ties
     * them to stepIndex or nextStep.
     */
    @Column(name = "f_sourcestage")
    private Integer sourceStage;

    @Column(name = "f_targetstage")
    private Integer targetStage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Integer getTbId() {
        return tbId;
    }

    public void setTbId(Integer tbId) {
        this.tbId = tbId;
    }

    public Integer getStepIndex() {
        return stepIndex;
    }

    public void setStepIndex(Integer stepIndex) {
        this.stepIndex = stepIndex;
    }

    public Integer getF_stepname() {
        return f_stepname;
    }

    public void setF_stepname(Integer f_stepname) {
        this.f_stepname = f_stepname;
    }

    public Integer getOption() {
        return option;
    }

    public void setOption(Integer option) {
        this.option = option;
    }

    public String getApproveUser() {
        return approveUser;
    }

    public void setApproveUser(String approveUser) {
        this.approveUser = approveUser;
    }

    public Timestamp getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Timestamp approveTime) {
        this.approveTime = approveTime;
    }

    public Integer getNextStep() {
        return nextStep;
    }

    public void setNextStep(Integer nextStep) {
        this.nextStep = nextStep;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getApproveUserId() {
        return approveUserId;
    }

    public void setApproveUserId(Long approveUserId) {
        this.approveUserId = approveUserId;
    }

    public String getF_remark() {
        return f_remark;
    }

    public void setF_remark(String f_remark) {
        this.f_remark = f_remark;
    }

    public String getF_xzqdm() {
        return f_xzqdm;
    }

    public void setF_xzqdm(String f_xzqdm) {
        this.f_xzqdm = f_xzqdm;
    }

    public Integer getIsRevoked() {
        return isRevoked;
    }

    public void setIsRevoked(Integer isRevoked) {
        this.isRevoked = isRevoked;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSourceStage() {
        return sourceStage;
    }

    public void setSourceStage(Integer sourceStage) {
        this.sourceStage = sourceStage;
    }

    public Integer getTargetStage() {
        return targetStage;
    }

    public void setTargetStage(Integer targetStage) {
        this.targetStage = targetStage;
    }
}
