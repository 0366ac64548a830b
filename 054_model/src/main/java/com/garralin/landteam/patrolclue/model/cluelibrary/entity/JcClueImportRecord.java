/*
 * Holds one row of jc_clue_import_record, which mixes types: a java.util.Date creation time, an
 * Integer count, a BigDecimal column and an Integer state, beside the String ids and names. Values
 * pass through the accessors unchanged and are not copied.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 线索导入批次: one import of clues into a source's table; f_count and f_jcmj total the rows tied to it by f_import_recordid.
 */
@Table(name = "jc_clue_import_record")
public class JcClueImportRecord implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_sourceid")
    private String fSourceid;

    @Column(name = "f_name")
    private String fName;

    /**
     * getfCreatetime returns the same mutable Date object, so calling setTime on it changes this
     * entity's value without going through setfCreatetime.
     */
    @Column(name = "f_createtime")
    private Date fCreatetime;

    @Column(name = "f_count")
    private Integer fCount;

    /**
     * f_jcsj is a String, not a Date like f_createtime, so sorting on it orders by text.
     */
    @Column(name = "f_jcsj")
    private String fJcsj;

    /**
     * BigDecimal.equals also compares scale, so 2.0 and 2.00 are not equal even though compareTo
     * returns 0 for them; compare amounts with compareTo.
     */
    @Column(name = "f_jcmj")
    private BigDecimal fJcmj;

    @Column(name = "f_state")
    private Integer fState;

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

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public Date getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(Date fCreatetime) {
        this.fCreatetime = fCreatetime;
    }

    public Integer getfCount() {
        return fCount;
    }

    public void setfCount(Integer fCount) {
        this.fCount = fCount;
    }

    public String getfJcsj() {
        return fJcsj;
    }

    public void setfJcsj(String fJcsj) {
        this.fJcsj = fJcsj;
    }

    public BigDecimal getfJcmj() {
        return fJcmj;
    }

    public void setfJcmj(BigDecimal fJcmj) {
        this.fJcmj = fJcmj;
    }

    public Integer getfState() {
        return fState;
    }

    public void setfState(Integer fState) {
        this.fState = fState;
    }
}
