/*
 * Maps one row of table bus_plantform_resource to an object through JPA annotations, with
 * resourceId as its primary key. It implements GiCrudEntity with String as the type argument,
 * matching the key's type. Type, task ids, class ids and name are each stored as a single text
 * column. The constructor with arguments fills all five columns at once.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "bus_plantform_resource")
public class BusPlantformResource implements GiCrudEntity<String> {
    /**
     * Column f_resourceid is the identity, so two rows with the same resourceId cannot coexist.
     */
    @Id
    @Column(name = "f_resourceid")
    protected String resourceId;
    @Column(name = "f_type")
    protected String type;
    /**
     * taskIds and classIds each hold one string per row, not a collection.
     */
    @Column(name = "f_taskids")
    protected String taskIds;
    @Column(name = "f_classids")
    protected String classIds;
    @Column(name = "f_name")
    protected String name;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTaskIds() {
        return taskIds;
    }

    public void setTaskIds(String taskIds) {
        this.taskIds = taskIds;
    }

    public String getClassIds() {
        return classIds;
    }

    public void setClassIds(String classIds) {
        this.classIds = classIds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * JPA needs a no-argument constructor to create instances when loading rows.
     */
    public BusPlantformResource() {
    }

    /**
     * The argument order differs from PermissionDTO's constructor: name comes last, and there is
     * no role or opt.
     */
    public BusPlantformResource(String resourceId, String type, String taskIds, String classIds, String name) {
        this.resourceId = resourceId;
        this.type = type;
        this.taskIds = taskIds;
        this.classIds = classIds;
        this.name = name;
    }
}
