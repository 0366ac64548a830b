/*
 * Maps each row of jc_clue_import_rel to a bean of four String columns linking a source, a field
 * id and a field name, with a plain getter and setter for each.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 线索导入字段映射: the import column name (f_fieldname) of a source field (f_fieldid).
 */
@Table(name = "jc_clue_import_rel")
public class JcClueImportRel implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_sourceid")
    private String fSourceid;

    @Column(name = "f_fieldid")
    private String fFieldid;

    /**
     * This class holds its own copy of the field name rather than reading it from JcClueFields, so
     * the two names can differ for the same f_fieldid value.
     */
    @Column(name = "f_fieldname")
    private String fFieldname;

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

    public String getfFieldid() {
        return fFieldid;
    }

    public void setfFieldid(String fFieldid) {
        this.fFieldid = fFieldid;
    }

    public String getfFieldname() {
        return fFieldname;
    }

    public void setfFieldname(String fFieldname) {
        this.fFieldname = fFieldname;
    }
}
