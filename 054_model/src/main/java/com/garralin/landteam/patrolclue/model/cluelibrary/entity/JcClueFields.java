/*
 * Describes one column definition per row of jc_clue_fields: its physical and alias names, type,
 * length, precision, default value and a set of Integer columns whose names start with f_is, along
 * with order, unit and other settings. Every value is boxed, so a column left NULL reads back as
 * null, not 0. Each field has exactly one getter and one setter, and neither checks nor converts
 * the value.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 线索库字段: one row per column of a clue source's table (f_tableid is the source id).
 */
@Table(name = "jc_clue_fields")
public class JcClueFields implements GiCrudEntity<String> {
    /**
     * This is a plain String key with no generator declared, so it holds exactly what setfId was
     * given.
     */
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_tablename")
    private String fTablename;

    @Column(name = "f_fieldname")
    private String fFieldname;

    @Column(name = "f_alias")
    private String fAlias;

    /**
     * fIsprimary and the other Integer columns are boxed. An unset column yields null, and
     * assigning getfIsprimary() to an int then throws NullPointerException.
     */
    @Column(name = "f_isprimary")
    private Integer fIsprimary;

    @Column(name = "f_fieldtype")
    private String fFieldtype;

    /**
     * Length and precision are stored independently with no cross-check, so a row with length 10
     * and precision 12 is kept as given.
     */
    @Column(name = "f_length")
    private Integer fLength;

    @Column(name = "f_precision")
    private Integer fPrecision;

    @Column(name = "f_nullable")
    private Integer fNullable;

    /**
     * The default value stays a String whatever f_fieldtype says, so a numeric default of 0
     * arrives as the text "0", and any conversion is left to the caller.
     */
    @Column(name = "f_defaultvalue")
    private String fDefaultvalue;

    @Column(name = "f_codetableid")
    private String fCodetableid;

    @Column(name = "f_remark")
    private String fRemark;

    /**
     * f_order is boxed like the flags. Sorting these rows by getfOrder with a natural-order
     * comparator throws NullPointerException on any row whose order is NULL.
     */
    @Column(name = "f_order")
    private Integer fOrder;

    /**
     * The other entities in this package call their source column f_sourceid, but this one uses
     * f_tableid, so a query that joins them must name each column as written.
     */
    @Column(name = "f_tableid")
    private String fTableid;

    @Column(name = "f_isbase")
    private Integer fIsbase;

    @Column(name = "f_isoutwork")
    private Integer fIsoutwork;

    @Column(name = "f_islistshow")
    private Integer fIslistshow;

    @Column(name = "f_iswebcheck")
    private Integer fIswebcheck;

    @Column(name = "f_iswebedit")
    private Integer fIswebedit;

    @Column(name = "f_isstatis")
    private Integer fIsstatis;

    /**
     * f_metainfo, f_autoval and f_rulereg are free Strings that this class neither parses nor
     * validates. For example, f_rulereg is not compiled as a pattern here.
     */
    @Column(name = "f_metainfo")
    private String fMetainfo;

    /**
     * f_displaytype is an Integer while f_fieldtype is a String. They are independent columns, and
     * nothing in this class keeps them consistent.
     */
    @Column(name = "f_displaytype")
    private Integer fDisplaytype;

    @Column(name = "f_unique")
    private Integer fUnique;

    @Column(name = "f_fieldinneroutersys")
    private Integer fFieldinneroutersys;

    @Column(name = "f_autoval")
    private String fAutoval;

    @Column(name = "f_rulereg")
    private String fRulereg;

    @Column(name = "f_unit")
    private String fUnit;

    @Column(name = "f_ismust")
    private Integer fIsmust;

    @Column(name = "f_diclevel")
    private Integer fDiclevel;

    @Column(name = "f_ischopredic")
    private Integer fIschopredic;

    /**
     * Spelled getfId so that bean introspection reports the property as fId, matching the field
     * name.
     */
    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfTablename() {
        return fTablename;
    }

    public void setfTablename(String fTablename) {
        this.fTablename = fTablename;
    }

    public String getfFieldname() {
        return fFieldname;
    }

    public void setfFieldname(String fFieldname) {
        this.fFieldname = fFieldname;
    }

    public String getfAlias() {
        return fAlias;
    }

    public void setfAlias(String fAlias) {
        this.fAlias = fAlias;
    }

    public Integer getfIsprimary() {
        return fIsprimary;
    }

    public void setfIsprimary(Integer fIsprimary) {
        this.fIsprimary = fIsprimary;
    }

    public String getfFieldtype() {
        return fFieldtype;
    }

    public void setfFieldtype(String fFieldtype) {
        this.fFieldtype = fFieldtype;
    }

    public Integer getfLength() {
        return fLength;
    }

    public void setfLength(Integer fLength) {
        this.fLength = fLength;
    }

    public Integer getfPrecision() {
        return fPrecision;
    }

    public void setfPrecision(Integer fPrecision) {
        this.fPrecision = fPrecision;
    }

    public Integer getfNullable() {
        return fNullable;
    }

    public void setfNullable(Integer fNullable) {
        this.fNullable = fNullable;
    }

    public String getfDefaultvalue() {
        return fDefaultvalue;
    }

    public void setfDefaultvalue(String fDefaultvalue) {
        this.fDefaultvalue = fDefaultvalue;
    }

    public String getfCodetableid() {
        return fCodetableid;
    }

    public void setfCodetableid(String fCodetableid) {
        this.fCodetableid = fCodetableid;
    }

    public String getfRemark() {
        return fRemark;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public Integer getfOrder() {
        return fOrder;
    }

    public void setfOrder(Integer fOrder) {
        this.fOrder = fOrder;
    }

    public String getfTableid() {
        return fTableid;
    }

    public void setfTableid(String fTableid) {
        this.fTableid = fTableid;
    }

    public Integer getfIsbase() {
        return fIsbase;
    }

    public void setfIsbase(Integer fIsbase) {
        this.fIsbase = fIsbase;
    }

    public Integer getfIsoutwork() {
        return fIsoutwork;
    }

    public void setfIsoutwork(Integer fIsoutwork) {
        this.fIsoutwork = fIsoutwork;
    }

    public Integer getfIslistshow() {
        return fIslistshow;
    }

    public void setfIslistshow(Integer fIslistshow) {
        this.fIslistshow = fIslistshow;
    }

    public Integer getfIswebcheck() {
        return fIswebcheck;
    }

    public void setfIswebcheck(Integer fIswebcheck) {
        this.fIswebcheck = fIswebcheck;
    }

    public Integer getfIswebedit() {
        return fIswebedit;
    }

    public void setfIswebedit(Integer fIswebedit) {
        this.fIswebedit = fIswebedit;
    }

    public Integer getfIsstatis() {
        return fIsstatis;
    }

    public void setfIsstatis(Integer fIsstatis) {
        this.fIsstatis = fIsstatis;
    }

    public String getfMetainfo() {
        return fMetainfo;
    }

    public void setfMetainfo(String fMetainfo) {
        this.fMetainfo = fMetainfo;
    }

    public Integer getfDisplaytype() {
        return fDisplaytype;
    }

    public void setfDisplaytype(Integer fDisplaytype) {
        this.fDisplaytype = fDisplaytype;
    }

    public Integer getfUnique() {
        return fUnique;
    }

    public void setfUnique(Integer fUnique) {
        this.fUnique = fUnique;
    }

    public Integer getfFieldinneroutersys() {
        return fFieldinneroutersys;
    }

    public void setfFieldinneroutersys(Integer fFieldinneroutersys) {
        this.fFieldinneroutersys = fFieldinneroutersys;
    }

    public String getfAutoval() {
        return fAutoval;
    }

    public void setfAutoval(String fAutoval) {
        this.fAutoval = fAutoval;
    }

    public String getfRulereg() {
        return fRulereg;
    }

    public void setfRulereg(String fRulereg) {
        this.fRulereg = fRulereg;
    }

    public String getfUnit() {
        return fUnit;
    }

    public void setfUnit(String fUnit) {
        this.fUnit = fUnit;
    }

    public Integer getfIsmust() {
        return fIsmust;
    }

    public void setfIsmust(Integer fIsmust) {
        this.fIsmust = fIsmust;
    }

    public Integer getfDiclevel() {
        return fDiclevel;
    }

    public void setfDiclevel(Integer fDiclevel) {
        this.fDiclevel = fDiclevel;
    }

    public Integer getfIschopredic() {
        return fIschopredic;
    }

    public void setfIschopredic(Integer fIschopredic) {
        this.fIschopredic = fIschopredic;
    }
}
