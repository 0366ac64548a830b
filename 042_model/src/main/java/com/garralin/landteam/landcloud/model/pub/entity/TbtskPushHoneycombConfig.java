/*
 * Maps each row of tbtsk_push_honeycomb_config to an entity holding an id, a task id, a namespace
 * id and a creation time, exposed through plain getters and setters. Hibernate fills the id on
 * insert, while the other three values are only ever set by callers.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tbtsk_push_honeycomb_config")
public class TbtskPushHoneycombConfig implements GiCrudEntity<String> {

    /**
     * Hibernate's uuid2 strategy produces a UUID string for this key, which matches the String
     * type argument given to GiCrudEntity.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    protected String id;

    @Column(name = "f_taskid")
    protected String taskId;

    @Column(name = "f_namespaceid")
    protected String namespaceId;

    @Column(name = "f_createtime")
    protected Timestamp createTime;

    public void setId(String id) {
        this.id = id;
    }


    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }


    public void setNamespaceId(String namespaceId) {
        this.namespaceId = namespaceId;
    }


    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }


    public String getId() {
        return this.id;
    }


    public String getTaskId() {
        return this.taskId;
    }


    public String getNamespaceId() {
        return this.namespaceId;
    }


    public Timestamp getCreateTime() {
        return this.createTime;
    }


}
