/*
 * Maps one row of tbtsk_audit_assign_record as a flat record. It holds task, data, assignee and
 * operator ids, a string status code, a revoking user id and create and update times. There are no
 * JPA relations, so every link is a plain string id that callers resolve themselves. Both
 * timestamps are serialized by Jackson as "yyyy-MM-dd HH:mm:ss" text.
 */
package com.garralin.landteam.customtask.task.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The id has no generator, so the caller must assign a value that fits the 50-character column
 * before saving. Persisting with a null id fails.
 */
@Entity
@Table(name = "tbtsk_audit_assign_record")
public class TbtskAuditAssignRecord implements GiCrudEntity<String> {

    /**
     * 主键
     */
    @Id
    @Column(name = "f_id", nullable = false, length = 50)
    @GaModelField(text = "主键", name= "f_id")
    private String id;
    /**
     * 任务id
     */
    @Basic
    @Column(name = "f_taskid", nullable = true, length = 50)
    @GaModelField(text = "任务id", name= "f_taskid")
    private String taskId;

    /**
     * 数据id
     */
    @Basic
    @Column(name = "f_dataid", nullable = true, length = 50)
    @GaModelField(text = "数据id", name= "f_dataid")
    private String dataId;
    /**
     * 下发至用户id
     */
    @Basic
    @Column(name = "f_assignto", nullable = true, length = 50)
    @GaModelField(text = "下发至用户id", name= "f_assignto")
    private String assignto;
    /**
     * 操作人id
     */
    @Basic
    @Column(name = "f_optuserid", nullable = true, length = 50)
    @GaModelField(text = "操作人id", name= "f_optuserid")
    private String optUserId;
    /**
     * 操作时间
     */
    @Basic
    @Column(name = "f_createtime", nullable = true)
    @GaModelField(text = "操作时间", name= "f_createtime")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
    private Timestamp createTime;
    /**
     * 提交状态 (1、下发 2 、撤销)
     */
    @Basic
    @Column(name = "f_status")
    @GaModelField(text = "提交状态 (1、下发 2 、撤销)", name= "f_status")
    private String status;
    /**
     * 撤销人员ID
     */
    @Basic
    @Column(name = "f_pasteuserid", nullable = true, length = 50)
    @GaModelField(text = "撤销人员ID", name= "f_pasteuserid")
    private String pasteUserId;
    /**
     * 更新时间
     */
    @Basic
    @Column(name = "f_updatetime", nullable = true)
    @GaModelField(text = "更新时间", name= "f_updatetime")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
    private Timestamp updateTime;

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

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getAssignto() {
        return assignto;
    }

    public void setAssignto(String assignto) {
        this.assignto = assignto;
    }

    public String getOptUserId() {
        return optUserId;
    }

    public void setOptUserId(String optUserId) {
        this.optUserId = optUserId;
    }

    /**
     * Jackson renders this in GMT+8 whatever the server zone, so an instant at 00:00 UTC appears
     * as 08:00. JSON input is parsed with the same pattern and zone.
     */
    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    /**
     * The status is text, so compare it with "1" or "2" using equals. Comparing it against an int,
     * or using == on a newly built string, does not match.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Maps a nullable column, so expect null on rows where no revoking user was stored.
     */
    public String getPasteUserId() {
        return pasteUserId;
    }

    public void setPasteUserId(String pasteUserId) {
        this.pasteUserId = pasteUserId;
    }

    /**
     * Formatted in GMT+8 like createTime. Nothing in this entity sets it automatically, so code
     * that changes a row must update it itself.
     */
    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }
}
