/*
 * Maps one row of table jc_case_trial to a GiCrudEntity keyed by the String fId, with fAjid bound
 * to column f_ajid. The getters and setters only read and write these two fields.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 案件审理.
 */
@Table(name = "jc_case_trial")
public class JcCaseTrial implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_ajid")
    private String fAjid;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfAjid() {
        return fAjid;
    }

    public void setfAjid(String fAjid) {
        this.fAjid = fAjid;
    }
}
