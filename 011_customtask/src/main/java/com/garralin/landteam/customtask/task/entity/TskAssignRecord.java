package com.garralin.landteam.customtask.task.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * <pre>
 * &#x4efb;&#x52a1;&#x4e0b;&#x53d1;&#x6570;&#x636e;&#x8868;  (TskAssignRecord&#xff09;
 * </pre>
 */
@Entity
@Table(name = "tbtsk_assign_record")
public class TskAssignRecord implements GiCrudEntity<String> {

    /**
     * Hibernate assigns a uuid2 string on persist; its 36 characters fit the 50-character column.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id", nullable = false, length = 50)
    @GaModelField(text = "主键", name = "f_id")
    private String id;

    @Basic
    @Column(name = "f_taskid", nullable = true, length = 50)
    @GaModelField(text = "任务id", name = "f_taskid")
    private String taskId;

    @Basic
    @Column(name = "f_dataid", nullable = true, length = 50)
    @GaModelField(text = "数据id", name = "f_dataid")
    private String dataId;

    @Basic
    @Column(name = "f_assignto", nullable = true, length = 50)
    @GaModelField(text = "下发至用户id", name = "f_assignto")
    private String assignto;

    @Basic
    @Column(name = "f_optuserid", nullable = true, length = 50)
    @GaModelField(text = "操作人id", name = "f_optuserid")
    private String optUserId;

    /**
     * Both timestamps serialize to JSON as yyyy-MM-dd HH:mm:ss in GMT+8, so milliseconds are lost
     * in a round trip.
     */
    @Basic
    @Column(name = "f_createtime", nullable = true)
    @GaModelField(text = "操作时间", name = "f_createtime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Timestamp createTime;

    @Basic
    @Column(name = "f_sourceid", nullable = true)
    @GaModelField(text = "来源组织ID", name = "f_sourceid")
    private String sourceId;

    @Basic
    @Column(name = "f_sourcetype", nullable = true)
    @GaModelField(text = "来源组织类型", name = "f_sourcetype")
    private String sourceType;

    /**
     * Status is a string code, "1" for assigned and "2" for revoked per the field text; compare it
     * as a string, not an integer.
     */
    @Basic
    @Column(name = "f_status")
    @GaModelField(text = "提交状态 (1、下发 2 、撤销)", name = "f_status")
    private String status;

    /**
     * Holds a table name per the field text, not a numeric key.
     */
    @Basic
    @Column(name = "f_tableid", nullable = true, length = 50)
    @GaModelField(text = "表名称", name = "f_tableid")
    private String tableId;

    @Basic
    @Column(name = "f_pasteuserid", nullable = true, length = 50)
    @GaModelField(text = "撤销人员ID", name = "f_pasteuserid")
    private String pasteUserId;

    @Basic
    @Column(name = "f_updatetime", nullable = true)
    @GaModelField(text = "更新时间", name = "f_updatetime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Timestamp updateTime;

    /**
     * JPA instantiates rows through this public no-arg constructor; keep it if other constructors
     * are added.
     */
    public TskAssignRecord() {
    }


    /**
     * Getter for property 'id'.
     *
     * @return Value for property 'id'.
     */
    public String getId() {
        return id;
    }

    /**
     * Setter for property 'id'.
     *
     * @param id Value to set for property 'id'.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Getter for property 'taskId'.
     *
     * @return Value for property 'taskId'.
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * Setter for property 'taskId'.
     *
     * @param taskId Value to set for property 'taskId'.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Getter for property 'tableId'.
     *
     * @return Value for property 'tableId'.
     */
    public String getTableId() {
        return tableId;
    }

    /**
     * Setter for property 'tableId'.
     *
     * @param tableId Value to set for property 'tableId'.
     */
    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    /**
     * Getter for property 'dataId'.
     *
     * @return Value for property 'dataId'.
     */
    public String getDataId() {
        return dataId;
    }

    /**
     * Setter for property 'dataId'.
     *
     * @param dataId Value to set for property 'dataId'.
     */
    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    /**
     * Getter for property 'assignto'.
     *
     * @return Value for property 'assignto'.
     */
    public String getAssignto() {
        return assignto;
    }

    /**
     * Setter for property 'assignto'.
     *
     * @param assignto Value to set for property 'assignto'.
     */
    public void setAssignto(String assignto) {
        this.assignto = assignto;
    }

    /**
     * Getter for property 'optUserId'.
     *
     * @return Value for property 'optUserId'.
     */
    public String getOptUserId() {
        return optUserId;
    }

    /**
     * Setter for property 'optUserId'.
     *
     * @param optUserId Value to set for property 'optUserId'.
     */
    public void setOptUserId(String optUserId) {
        this.optUserId = optUserId;
    }

    /**
     * Getter for property 'createTime'.
     *
     * @return Value for property 'createTime'.
     */
    public Timestamp getCreateTime() {
        return createTime;
    }

    /**
     * Setter for property 'createTime'.
     *
     * @param createTime Value to set for property 'createTime'.
     */
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    /**
     * Getter for property 'sourceId'.
     *
     * @return Value for property 'sourceId'.
     */
    public String getSourceId() {
        return sourceId;
    }

    /**
     * Setter for property 'sourceId'.
     *
     * @param sourceId Value to set for property 'sourceId'.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Getter for property 'sourceType'.
     *
     * @return Value for property 'sourceType'.
     */
    public String getSourceType() {
        return sourceType;
    }

    /**
     * Setter for property 'sourceType'.
     *
     * @param sourceType Value to set for property 'sourceType'.
     */
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Getter for property 'status'.
     *
     * @return Value for property 'status'.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Setter for property 'status'.
     *
     * @param status Value to set for property 'status'.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Getter for property 'pasteUserId'.
     *
     * @return Value for property 'pasteUserId'.
     */
    public String getPasteUserId() {
        return pasteUserId;
    }

    /**
     * Setter for property 'pasteUserId'.
     *
     * @param pasteUserId Value to set for property 'pasteUserId'.
     */
    public void setPasteUserId(String pasteUserId) {
        this.pasteUserId = pasteUserId;
    }

    /**
     * Getter for property 'updateTime'.
     *
     * @return Value for property 'updateTime'.
     */
    public Timestamp getUpdateTime() {
        return updateTime;
    }

    /**
     * Setter for property 'updateTime'.
     *
     * @param updateTime Value to set for property 'updateTime'.
     */
    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Equality covers id, taskId, dataId, assignto, optUserId and createTime only. Status, source,
     * table, revoker and updateTime are ignored, so a record revoked later still equals its
     * earlier copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of any subclass, including a runtime
        // proxy, never equals a plain instance.
        if (o == null || getClass() != o.getClass()) return false;
        TskAssignRecord that = (TskAssignRecord) o;
        // Objects.equals treats two nulls as equal, so two unsaved records with all six fields
        // null compare equal.
        return Objects.equals(id, that.id) &&
                Objects.equals(taskId, that.taskId) &&
                Objects.equals(dataId, that.dataId) &&
                Objects.equals(assignto, that.assignto) &&
                Objects.equals(optUserId, that.optUserId) &&
                Objects.equals(createTime, that.createTime);
    }

    /**
     * This must hash exactly the fields equals compares. Because id is assigned on persist, a new
     * record's hash changes when it is saved, so don't hold it in a HashSet or use it as a map key
     * across the save.
     */
    @Override
    public int hashCode() {

        return Objects.hash(id, taskId, dataId, assignto, optUserId, createTime);
    }

}
