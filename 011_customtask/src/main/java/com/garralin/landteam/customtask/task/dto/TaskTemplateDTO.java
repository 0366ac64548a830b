/*
 * Carries a task template: id, name, desc, a list of TbtskTemplateArea regions alongside a
 * separate regionStr, enable and finish values, tableId, classId, projectType and isSelf. It
 * implements Serializable, so serializing an instance also needs every area in region to be
 * serializable.
 */
package com.garralin.landteam.customtask.task.dto;

import com.garralin.landteam.customtask.task.entity.TbtskTemplateArea;

import java.io.Serializable;
import java.util.List;

public class TaskTemplateDTO implements Serializable {

    String id;
    String name;

    String desc;

    List<TbtskTemplateArea> region;

    Integer enable;

    /**
     * regionStr and region are set independently; nothing here keeps the string in step with the
     * list.
     */
    String regionStr;

    Integer finish;

    String tableId;

    Long classId;

    Boolean isSelf;

    /**
     * Leaves every field null.
     */
    public TaskTemplateDTO() {
    }

    Integer projectType;

    /**
     * Parameter order puts regionStr before region, unlike the field order, and isSelf is not a
     * parameter, so it stays null until setSelf is called. Example: new TaskTemplateDTO(id, name,
     * desc, "areas", list, 1, 0, table, 5L, 2) sets regionStr to "areas" and region to list.
     */
    public TaskTemplateDTO(String id, String name, String desc, String regionStr, List<TbtskTemplateArea> region, Integer enable, Integer finish, String tableId, Long classId, Integer projectType) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.region = region;
        this.enable = enable;
        this.regionStr = regionStr;
        this.finish = finish;
        this.tableId = tableId;
        this.classId = classId;
        this.projectType = projectType;
    }

    public Integer getProjectType() {
        return projectType;
    }

    public void setProjectType(Integer projectType) {
        this.projectType = projectType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<TbtskTemplateArea> getRegion() {
        return region;
    }

    public void setRegion(List<TbtskTemplateArea> region) {
        this.region = region;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public String getRegionStr() {
        return regionStr;
    }

    public void setRegionStr(String regionStr) {
        this.regionStr = regionStr;
    }

    public Integer getFinish() {
        return finish;
    }

    public void setFinish(Integer finish) {
        this.finish = finish;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    /**
     * The accessors are named getSelf and setSelf, so bean tools see a property called self rather
     * than isSelf; getSelf returns null if never set.
     */
    public Boolean getSelf() {
        return isSelf;
    }

    public void setSelf(Boolean self) {
        isSelf = self;
    }
}
