/*
 * Carries one jc_task_clue_plotinfo row, the String key f_id plus the String f_dataid, with no
 * logic beyond getters and setters.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 任务线索地块信息.
 */
@Table(name = "jc_task_clue_plotinfo")
public class JcTaskCluePlotinfo implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_dataid")
    private String fDataid;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfDataid() {
        return fDataid;
    }

    public void setfDataid(String fDataid) {
        this.fDataid = fDataid;
    }
}
