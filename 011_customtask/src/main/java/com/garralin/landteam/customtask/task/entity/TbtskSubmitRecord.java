/*
 * JPA entity for one row of tbtsk_submit_record. Each row records which user, identified by a
 * numeric id, submitted which data item of which task, when, and under which step name, together
 * with a status code and a review-stage code. The fields map straight to columns and are reached
 * only through plain getters and setters, with no logic between them.
 */
package com.garralin.landteam.customtask.task.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name="tbtsk_submit_record")
public class TbtskSubmitRecord implements GiCrudEntity<String> {
    /**
     * Hibernate's uuid2 generator assigns the key when the entity is persisted, as a 36-character
     * UUID string.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_taskid")
    private String taskid;

    @Column(name = "f_dataid")
    private String dataid;

    /**
     * The submitter id is a Long, while the task and data ids are Strings, so lookups must use
     * matching types.
     */
    @Column(name = "f_submit_userid")
    private Long submitUserid;

    @Column(name = "f_submit_time")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date submitTime;

    @Column(name = "f_stepname")
    private String stepName;

    /**
     * These are wrapper Integers, so a row whose column is null loads as null instead of failing;
     * any code reading them must handle null.
     */
    @Column(name = "f_data_status")
    private Integer dataStatus;

    /**
     * 提交上报的阶段
     * */
    @Column(name = "f_data_review_stage")
    private Integer dataReviewStage;

    public String getId() {
        return this.id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getTaskid() {
        return this.taskid;
    }

    public void setTaskid(final String taskid) {
        this.taskid = taskid;
    }

    public String getDataid() {
        return this.dataid;
    }

    public void setDataid(final String dataid) {
        this.dataid = dataid;
    }

    public Long getSubmitUserid() {
        return this.submitUserid;
    }

    public void setSubmitUserid(final Long submitUserid) {
        this.submitUserid = submitUserid;
    }

    public Date getSubmitTime() {
        return this.submitTime;
    }

    public void setSubmitTime(final Date submitTime) {
        this.submitTime = submitTime;
    }

    public String getStepName() {
        return this.stepName;
    }

    public void setStepName(final String stepName) {
        this.stepName = stepName;
    }

    public Integer getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(Integer dataStatus) {
        this.dataStatus = dataStatus;
    }

    public Integer getDataReviewStage() {
        return dataReviewStage;
    }

    public void setDataReviewStage(Integer dataReviewStage) {
        this.dataReviewStage = dataReviewStage;
    }
}
