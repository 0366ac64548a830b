/*
 * Maps each row of table jc_clue_assignment_cond onto a plain bean with a String key, and exposes
 * both of its columns through paired getters and setters.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 线索分派方案的条件.
 */
@Table(name = "jc_clue_assignment_cond")
public class JcClueAssignmentCond implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    /**
     * f_programmeid is a String, the same type as the f_id key of JcClueAssignmentPm, but no
     * mapping annotation links the two.
     */
    @Column(name = "f_programmeid")
    private String fProgrammeid;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfProgrammeid() {
        return fProgrammeid;
    }

    public void setfProgrammeid(String fProgrammeid) {
        this.fProgrammeid = fProgrammeid;
    }
}
