/*
 * Maps each row of jc_clue_filter to a bean that holds a source id, an f_enumcode and a name, all
 * as Strings, with one getter and setter per column and no logic of its own.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 线索过滤条件.
 */
@Table(name = "jc_clue_filter")
public class JcClueFilter implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_sourceid")
    private String fSourceid;

    /**
     * f_enumcode is a String, so codes such as "01" and "1" stay distinct and are matched by text,
     * not by numeric value.
     */
    @Column(name = "f_enumcode")
    private String fEnumcode;

    @Column(name = "f_filtername")
    private String fFiltername;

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

    public String getfEnumcode() {
        return fEnumcode;
    }

    public void setfEnumcode(String fEnumcode) {
        this.fEnumcode = fEnumcode;
    }

    public String getfFiltername() {
        return fFiltername;
    }

    public void setfFiltername(String fFiltername) {
        this.fFiltername = fFiltername;
    }
}
