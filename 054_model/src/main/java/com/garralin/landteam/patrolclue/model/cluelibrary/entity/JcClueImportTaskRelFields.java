/*
 * Entity for table jc_clue_import_task_rel_fields, where each row pairs a source field with a
 * target field, each described by name, type and alias, plus an id and the f_relid column that
 * groups pairings. Each getter returns its field and each setter writes only its own field,
 * trimming strings and passing null through, so stored values never carry outer whitespace.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "jc_clue_import_task_rel_fields")
public class JcClueImportTaskRelFields implements GiCrudEntity<String> {
    @Id
    @Column(name =   "f_id")
    private String  fId;
    /**
     * Links this pairing to a parent record by id, and because the annotation sets no uniqueness,
     * many pairings can share one value.
     */
    @Column(name =   "f_relid")
    private String  fRelid;
    @Column(name =   "f_ori_fieldname")
    private String  fOriFieldname;
    @Column(name =   "f_ori_fieldtype")
    private String  fOriFieldtype;
    @Column(name =   "f_ori_fieldalias")
    private String  fOriFieldalias;
    /**
     * The target side mirrors the ori side field for field, with name, type and alias, so each row
     * maps one source column to one target column.
     */
    @Column(name =   "f_tar_fieldname")
    private String  fTarFieldname;
    @Column(name =   "f_tar_fieldtype")
    private String  fTarFieldtype;
    @Column(name =   "f_tar_fieldalias")
    private String  fTarFieldalias;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId == null ? null : fId.trim();
    }

    public String getfRelid() {
        return fRelid;
    }

    public void setfRelid(String fRelid) {
        this.fRelid = fRelid == null ? null : fRelid.trim();
    }

    public String getfOriFieldname() {
        return fOriFieldname;
    }

    public void setfOriFieldname(String fOriFieldname) {
        this.fOriFieldname = fOriFieldname == null ? null : fOriFieldname.trim();
    }

    public String getfOriFieldtype() {
        return fOriFieldtype;
    }

    public void setfOriFieldtype(String fOriFieldtype) {
        this.fOriFieldtype = fOriFieldtype == null ? null : fOriFieldtype.trim();
    }

    public String getfOriFieldalias() {
        return fOriFieldalias;
    }

    public void setfOriFieldalias(String fOriFieldalias) {
        this.fOriFieldalias = fOriFieldalias == null ? null : fOriFieldalias.trim();
    }

    public String getfTarFieldname() {
        return fTarFieldname;
    }

    public void setfTarFieldname(String fTarFieldname) {
        this.fTarFieldname = fTarFieldname == null ? null : fTarFieldname.trim();
    }

    public String getfTarFieldtype() {
        return fTarFieldtype;
    }

    public void setfTarFieldtype(String fTarFieldtype) {
        this.fTarFieldtype = fTarFieldtype == null ? null : fTarFieldtype.trim();
    }

    public String getfTarFieldalias() {
        return fTarFieldalias;
    }

    public void setfTarFieldalias(String fTarFieldalias) {
        this.fTarFieldalias = fTarFieldalias == null ? null : fTarFieldalias.trim();
    }
}
