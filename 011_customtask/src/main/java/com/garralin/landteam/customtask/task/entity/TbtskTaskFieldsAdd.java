/*
 * Maps one row of table tbtsk_task_fields_add, which pairs a task id and a tbid with a single
 * content value under an id that Hibernate generates when the row is saved.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tbtsk_task_fields_add")
public class TbtskTaskFieldsAdd implements GiCrudEntity<String> {

    /**
     * The uuid2 generator produces a 36-character UUID string, which fits the 64-character column,
     * so fId needs no value before the first save.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id", nullable = false, length = 64)
    @GaModelField(text = "关键字", name = "f_id")
    private String fId;

    @Column(name = "f_task_id", nullable = true, length = 64)
    @GaModelField(text = "任务id", name = "f_task_id")
    private String taskId;

    @Column(name = "f_tbid", nullable = true, length = 50)
    @GaModelField(text = "图斑id", name = "f_tbid")
    private String tbid;

    /**
     * The column definition allows 50 characters for content, the same as tbid, against 64 for the
     * task id.
     */
    @Column(name = "f_content", nullable = true, length = 50)
    @GaModelField(text = "字段值", name = "f_content")
    private String content;

    /**
     * The accessor names keep the field's lowercase f, so JavaBeans introspection reports the
     * property as fId.
     */
    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTbid() {
        return tbid;
    }

    public void setTbid(String tbid) {
        this.tbid = tbid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
