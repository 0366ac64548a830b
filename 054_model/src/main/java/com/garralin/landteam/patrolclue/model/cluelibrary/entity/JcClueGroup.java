/*
 * Carries one row of jc_clue_group: a field's placement in a group and subgroup, with its control
 * type, tip, regular expression, ordering and display switches. Several of its columns
 * (f_fieldname, f_alias, f_tablename, f_fieldtype) repeat names found in JcClueFields. Each row
 * therefore holds its own copy of those values, and nothing in these classes keeps the two copies
 * in step. Every accessor passes its value through unchanged.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 线索字段分组: places a field (f_fieldid) of jc_clue_fields in a group (f_groupcode) of a system (f_syscode).
 */
@Table(name = "jc_clue_group")
public class JcClueGroup implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_fieldname")
    private String fFieldname;

    @Column(name = "f_syscode")
    private String fSyscode;

    /**
     * f_code is an Integer while f_groupcode and f_subgroupcode are Strings, so code that compares
     * them must convert first; the Integer 5 never equals the String "5".
     */
    @Column(name = "f_code")
    private Integer fCode;

    @Column(name = "f_groupcode")
    private String fGroupcode;

    @Column(name = "f_subgroupname")
    private String fSubgroupname;

    @Column(name = "f_fieldid")
    private String fFieldid;

    @Column(name = "f_controltype")
    private Integer fControltype;

    @Column(name = "f_tip")
    private String fTip;

    /**
     * The regular expression is stored only as text and is not compiled here. An invalid pattern
     * is kept as is, and it fails only when a caller hands it to java.util.regex.Pattern.compile,
     * which throws PatternSyntaxException.
     */
    @Column(name = "f_regexp")
    private String fRegexp;

    /**
     * f_grouporder and f_fieldorder are separate boxed Integers. Sorting on either needs a
     * null-aware comparator, because either may be NULL.
     */
    @Column(name = "f_grouporder")
    private Integer fGrouporder;

    @Column(name = "f_casevalue")
    private String fCasevalue;

    @Column(name = "f_biztype")
    private Integer fBiztype;

    /**
     * fAllowsort, fVisible and fNotnull are Short rather than Integer, so they range from -32768
     * to 32767. A setter needs a short argument, as in setfVisible((short) 1), because an int
     * argument does not autobox to Short in a method call.
     */
    @Column(name = "f_allowsort")
    private Short fAllowsort;

    @Column(name = "f_fieldorder")
    private Integer fFieldorder;

    @Column(name = "f_alias")
    private String fAlias;

    @Column(name = "f_tablename")
    private String fTablename;

    @Column(name = "f_fieldtype")
    private String fFieldtype;

    @Column(name = "f_subgroupcode")
    private String fSubgroupcode;

    /**
     * f_connection and f_tabmate are opaque Strings to this class, which neither splits nor checks
     * them.
     */
    @Column(name = "f_connection")
    private String fConnection;

    @Column(name = "f_tabmate")
    private String fTabmate;

    @Column(name = "f_visible")
    private Short fVisible;

    @Column(name = "f_itemgroupname")
    private String fItemgroupname;

    @Column(name = "f_notnull")
    private Short fNotnull;

    /**
     * Spelled getfId so that JavaBeans introspection names the property fId; getFId would name it
     * FId and no longer match the field.
     */
    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfFieldname() {
        return fFieldname;
    }

    public void setfFieldname(String fFieldname) {
        this.fFieldname = fFieldname;
    }

    public String getfSyscode() {
        return fSyscode;
    }

    public void setfSyscode(String fSyscode) {
        this.fSyscode = fSyscode;
    }

    public Integer getfCode() {
        return fCode;
    }

    public void setfCode(Integer fCode) {
        this.fCode = fCode;
    }

    public String getfGroupcode() {
        return fGroupcode;
    }

    public void setfGroupcode(String fGroupcode) {
        this.fGroupcode = fGroupcode;
    }

    public String getfSubgroupname() {
        return fSubgroupname;
    }

    public void setfSubgroupname(String fSubgroupname) {
        this.fSubgroupname = fSubgroupname;
    }

    public String getfFieldid() {
        return fFieldid;
    }

    public void setfFieldid(String fFieldid) {
        this.fFieldid = fFieldid;
    }

    public Integer getfControltype() {
        return fControltype;
    }

    public void setfControltype(Integer fControltype) {
        this.fControltype = fControltype;
    }

    public String getfTip() {
        return fTip;
    }

    public void setfTip(String fTip) {
        this.fTip = fTip;
    }

    public String getfRegexp() {
        return fRegexp;
    }

    public void setfRegexp(String fRegexp) {
        this.fRegexp = fRegexp;
    }

    public Integer getfGrouporder() {
        return fGrouporder;
    }

    public void setfGrouporder(Integer fGrouporder) {
        this.fGrouporder = fGrouporder;
    }

    public String getfCasevalue() {
        return fCasevalue;
    }

    public void setfCasevalue(String fCasevalue) {
        this.fCasevalue = fCasevalue;
    }

    public Integer getfBiztype() {
        return fBiztype;
    }

    public void setfBiztype(Integer fBiztype) {
        this.fBiztype = fBiztype;
    }

    public Short getfAllowsort() {
        return fAllowsort;
    }

    public void setfAllowsort(Short fAllowsort) {
        this.fAllowsort = fAllowsort;
    }

    public Integer getfFieldorder() {
        return fFieldorder;
    }

    public void setfFieldorder(Integer fFieldorder) {
        this.fFieldorder = fFieldorder;
    }

    public String getfAlias() {
        return fAlias;
    }

    public void setfAlias(String fAlias) {
        this.fAlias = fAlias;
    }

    public String getfTablename() {
        return fTablename;
    }

    public void setfTablename(String fTablename) {
        this.fTablename = fTablename;
    }

    public String getfFieldtype() {
        return fFieldtype;
    }

    public void setfFieldtype(String fFieldtype) {
        this.fFieldtype = fFieldtype;
    }

    public String getfSubgroupcode() {
        return fSubgroupcode;
    }

    public void setfSubgroupcode(String fSubgroupcode) {
        this.fSubgroupcode = fSubgroupcode;
    }

    public String getfConnection() {
        return fConnection;
    }

    public void setfConnection(String fConnection) {
        this.fConnection = fConnection;
    }

    public String getfTabmate() {
        return fTabmate;
    }

    public void setfTabmate(String fTabmate) {
        this.fTabmate = fTabmate;
    }

    public Short getfVisible() {
        return fVisible;
    }

    public void setfVisible(Short fVisible) {
        this.fVisible = fVisible;
    }

    public String getfItemgroupname() {
        return fItemgroupname;
    }

    public void setfItemgroupname(String fItemgroupname) {
        this.fItemgroupname = fItemgroupname;
    }

    public Short getfNotnull() {
        return fNotnull;
    }

    public void setfNotnull(Short fNotnull) {
        this.fNotnull = fNotnull;
    }
}
