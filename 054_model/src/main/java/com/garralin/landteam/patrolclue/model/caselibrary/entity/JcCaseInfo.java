/*
 * Maps one row of table jc_case_info to a GiCrudEntity keyed by the String fId, with fWfid bound
 * to column f_wfid. The getters and setters only read and write these two fields.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 案件信息.
 */
@Table(name = "jc_case_info")
public class JcCaseInfo implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_wfid")
    private String fWfid;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfWfid() {
        return fWfid;
    }

    public void setfWfid(String fWfid) {
        this.fWfid = fWfid;
    }
}
