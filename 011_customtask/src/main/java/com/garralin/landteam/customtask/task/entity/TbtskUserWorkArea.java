/*
 * Holds one assignment of a user to a region within a task: task and user ids, a level and a
 * region code, plus a region name that is not persisted. Because regionName is @Transient, it
 * exists only in memory and is set only through the six-argument constructor or setRegionName.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Transient;

public class TbtskUserWorkArea implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private Long id;
    @Column(name = "f_taskid")
    private String taskId; //任务ID
    @Column(name = "f_userid")
    private String userId; //用户ID
    @Column(name = "f_level")
    private Short level; //级别
    @Column(name = "f_regioncode")
    private String regionCode; //行政区编码
    @Transient
    private String regionName; //行政区名称

    /**
     * Sets all six fields in declaration order. Any of them, including id, may be passed as null.
     */
    public TbtskUserWorkArea(final Long id, final String taskId, final String userId, final Short level, final String regionCode, final String regionName) {
        this.id = id;
        this.taskId = taskId;
        this.userId = userId;
        this.level = level;
        this.regionCode = regionCode;
        this.regionName = regionName;
    }

    /**
     * Lets reflection-based frameworks such as JPA or Jackson create an empty instance and then
     * fill its fields.
     */
    public TbtskUserWorkArea() {
    }

    public Long getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public Short getLevel() {
        return level;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setTaskId(final String taskId) {
        this.taskId = taskId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setLevel(final Short level) {
        this.level = level;
    }

    public void setRegionCode(final String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionName(final String regionName) {
        this.regionName = regionName;
    }

    /**
     * The output includes the transient regionName, so two objects with the same stored columns
     * can print differently.
     */
    @Override
    public String toString() {
        return "TbtskUserWorkArea(id=" + this.getId() + ", taskId=" + this.getTaskId() + ", userId=" + this.getUserId() + ", level=" + this.getLevel() + ", regionCode=" + this.getRegionCode() + ", regionName=" + this.getRegionName() + ")";
    }
}
