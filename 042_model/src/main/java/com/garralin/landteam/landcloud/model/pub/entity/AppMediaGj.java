/*
 * JPA entity for one row of tb_app_media_gj. Every column name matches its field name, and all
 * values except size are stored as text. The class has only plain getters and setters, so any
 * parsing, such as turning latitude and longitude into numbers, is up to the caller. The String
 * type parameter of GiCrudEntity matches the type of the id field.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tb_app_media_gj")
public class AppMediaGj implements GiCrudEntity<String> {
    @Id
    @Column(name = "id")
    private String id;

    @Column(name = "jym")
    private String jym;

    @Column(name = "arg")
    private String arg;

    @Column(name = "fjysgd")
    private String fjysgd;

    @Column(name = "fjyskd")
    private String fjyskd;

    /**
     * Coordinates are kept as String, so a value such as 30.5 is stored as the text "30.5" and no
     * range or format check applies here.
     */
    @Column(name = "latitude")
    private String latitude;

    @Column(name = "longitude")
    private String longitude;

    @Column(name = "layername")
    private String layername;

    @Column(name = "lysb")
    private String lysb;

    @Column(name = "psfyj")
    private String psfyj;

    @Column(name = "pshgj")
    private String pshgj;

    @Column(name = "psjd")
    private String psjd;

    @Column(name = "psjj")
    private String psjj;

    @Column(name = "psry")
    private String psry;

    /**
     * Also a String column, so whatever format the caller writes is stored unchanged.
     */
    @Column(name = "pssj")
    private String pssj;

    @Column(name = "querytype")
    private String querytype;

    @Column(name = "tbybh")
    private String tbybh;

    @Column(name = "tcbm")
    private String tcbm;

    @Column(name = "xzqdm")
    private String xzqdm;

    @Column(name = "zsdm")
    private String zsdm;

    @Column(name = "url")
    private String url;

    /**
     * Stored apart from url; the class keeps no link between the two, so each must be set on its
     * own.
     */
    @Column(name = "sourceurl")
    private String sourceurl;


    /**
     * The only numeric column. As a Double wrapper it can be null, so unboxing getSize() into a
     * double throws NullPointerException when no size was set.
     */
    @Column(name = "size")
    private Double size;

    /**
     * The accessors below read and write the fields directly with no checks or conversion, so null
     * and empty strings pass through unchanged.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJym() {
        return jym;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }

    public String getArg() {
        return arg;
    }

    public void setArg(String arg) {
        this.arg = arg;
    }

    public String getFjysgd() {
        return fjysgd;
    }

    public void setFjysgd(String fjysgd) {
        this.fjysgd = fjysgd;
    }

    public String getFjyskd() {
        return fjyskd;
    }

    public void setFjyskd(String fjyskd) {
        this.fjyskd = fjyskd;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLayername() {
        return layername;
    }

    public void setLayername(String layername) {
        this.layername = layername;
    }

    public String getLysb() {
        return lysb;
    }

    public void setLysb(String lysb) {
        this.lysb = lysb;
    }

    public String getPsfyj() {
        return psfyj;
    }

    public void setPsfyj(String psfyj) {
        this.psfyj = psfyj;
    }

    public String getPshgj() {
        return pshgj;
    }

    public void setPshgj(String pshgj) {
        this.pshgj = pshgj;
    }

    public String getPsjd() {
        return psjd;
    }

    public void setPsjd(String psjd) {
        this.psjd = psjd;
    }

    public String getPsjj() {
        return psjj;
    }

    public void setPsjj(String psjj) {
        this.psjj = psjj;
    }

    public String getPsry() {
        return psry;
    }

    public void setPsry(String psry) {
        this.psry = psry;
    }

    public String getPssj() {
        return pssj;
    }

    public void setPssj(String pssj) {
        this.pssj = pssj;
    }

    public String getQuerytype() {
        return querytype;
    }

    public void setQuerytype(String querytype) {
        this.querytype = querytype;
    }

    public String getTbybh() {
        return tbybh;
    }

    public void setTbybh(String tbybh) {
        this.tbybh = tbybh;
    }

    public String getTcbm() {
        return tcbm;
    }

    public void setTcbm(String tcbm) {
        this.tcbm = tcbm;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public String getZsdm() {
        return zsdm;
    }

    public void setZsdm(String zsdm) {
        this.zsdm = zsdm;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public Double getSize() {
        return size;
    }

    public void setSize(Double size) {
        this.size = size;
    }
}
