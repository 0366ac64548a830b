/*
 * Maps one row of table jc_clue_template to four String fields, each tied to its column by
 * @Column, with f_id as the String key that GiCrudEntity<String> is typed by.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 线索库模板.
 */
@Table(name = "jc_clue_template")
public class JcClueTemplate implements GiCrudEntity<String> {
    /**
     * The key is a String, so any id value must be set by the caller before the row is written.
     */
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_name")
    private String fName;

    @Column(name = "f_status")
    private String fStatus;

    @Column(name = "f_appsid")
    private String fAppsid;

    /**
     * With the standard JavaBeans Introspector, getfId yields the property name "fId", but getFId
     * would yield "FId".
     */
    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getfStatus() {
        return fStatus;
    }

    public void setfStatus(String fStatus) {
        this.fStatus = fStatus;
    }

    public String getfAppsid() {
        return fAppsid;
    }

    public void setfAppsid(String fAppsid) {
        this.fAppsid = fAppsid;
    }
}
