/*
 * Describes one data field as a mutable bean: table, field name, type string, length, precision, a
 * related field name and a formatter object. Nothing is checked or defaulted, so any getter can
 * return null until its setter has been called.
 */
package com.garralin.landteam.landcloud.model.datacq.dto;

import com.garralin.landteam.customtask.pub.entity.TbExchangeFieldFormater;

public class DataField {

    private String fTablename;
    private String fFieldname;
    private String fFieldtype;
    /**
     * Boxed, so a field with no length keeps null; a caller that unboxes it must check for null
     * first.
     */
    private Integer fLength;
    private Integer fPrecision;
    private String fRelFieldName;
    private TbExchangeFieldFormater formater;

    public DataField() {}

    /**
     * Sets only name, type, length and precision; table name, related field name and formatter
     * stay null until their setters run.
     */
    public DataField(String fFieldname, String fFieldtype, Integer fLength, Integer fPrecision) {
        this.fFieldname = fFieldname;
        this.fFieldtype = fFieldtype;
        this.fLength = fLength;
        this.fPrecision = fPrecision;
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

    public String getfRelFieldName() {
        return fRelFieldName;
    }

    public void setfRelFieldName(String fRelFieldName) {
        this.fRelFieldName = fRelFieldName;
    }

    public TbExchangeFieldFormater getFormater() {
        return formater;
    }

    public void setFormater(TbExchangeFieldFormater formater) {
        this.formater = formater;
    }
}
