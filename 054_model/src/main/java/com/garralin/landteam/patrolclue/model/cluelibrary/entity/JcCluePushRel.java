/*
 * Entity for table jc_clue_push_rel, where each row links a clue id to a rel id, a source id and a
 * task id under its own f_id key. Setters store values untrimmed and unchecked, so null and
 * whitespace pass straight through.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * @className JcCluePushRel
 * @description 线索推送关联
 **/
@Table(name = "jc_clue_push_rel")
public class JcCluePushRel implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String id;
    @Column(name = "f_clue_id")
    private String clueId;
    @Column(name = "f_rel_id")
    private String relId;
    @Column(name = "f_source_id")
    private String sourceId;
    @Column(name = "f_task_id")
    private String taskId;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

}
