/*
 * Maps each row of jc_clue_split_programme to a bean with a String key, a source id and a name.
 * Its three columns match those of JcClueAssignmentPm one for one, although the two classes share
 * no type.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 线索分屏方案.
 */
@Table(name = "jc_clue_split_programme")
public class JcClueSplitProgramme implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_sourceid")
    private String fSourceid;

    /**
     * Nothing here checks that names are unique, so two rows may share one name.
     */
    @Column(name = "f_programmename")
    private String fProgrammename;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfSourceid() {
        return fSourceid;
    }

    public void setfSourceid(String fSourceid) {
        this.fSourceid = fSourceid;
    }

    public String getfProgrammename() {
        return fProgrammename;
    }

    public void setfProgrammename(String fProgrammename) {
        this.fProgrammename = fProgrammename;
    }
}
