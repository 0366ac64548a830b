/*
 * Holds one row of the jc_case_landinfo table as a mutable bean: each private field is bound to a
 * column by its @Column name, and fId is the @Id key, which matches the String type argument given
 * to GiCrudEntity. Callers fill the bean through setters and read it back through getters. Most
 * String setters trim their input on the way in, while a few store it exactly as given.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "jc_case_landinfo")
public class JcCaseLandinfo implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_caseid")
    private String fCaseid;

    @Column(name = "f_splx")
    private Short fSplx;

    @Column(name = "f_pzsj")
    private Date fPzsj;

    @Column(name = "f_pzwh")
    private String fPzwh;

    @Column(name = "f_pzmj")
    private String fPzmj;

    @Column(name = "f_qzgdmj")
    private String fQzgdmj;

    @Column(name = "f_pzjg")
    private String fPzjg;

    @Column(name = "f_pzjgjb")
    private String fPzjgjb;

    @Column(name = "f_gdfs")
    private String fGdfs;

    public String getfJjydqk() {
        return fJjydqk;
    }

    /**
     * Unlike most String setters here, this one keeps the value untouched, so leading or trailing
     * spaces reach the f_jjydqk column.
     */
    public void setfJjydqk(String fJjydqk) {
        this.fJjydqk = fJjydqk;
    }

    @Column(name = "f_jjydqk")
    private String fJjydqk;

    public String getfId() {
        return fId;
    }

    /**
     * Trims on entry: " 12 " is stored as "12", a null stays null, and a blank string becomes
     * empty rather than null.
     */
    public void setfId(String fId) {
        this.fId = fId == null ? null : fId.trim();
    }

    public String getfCaseid() {
        return fCaseid;
    }

    /**
     * Stores the case id as passed, without trimming, so " 7 " and "7" stay different values here.
     */
    public void setfCaseid(String fCaseid) {
        this.fCaseid = fCaseid;
    }

    public Short getfSplx() {
        return fSplx;
    }

    public void setfSplx(Short fSplx) {
        this.fSplx = fSplx;
    }

    public Date getfPzsj() {
        return fPzsj;
    }

    public void setfPzsj(Date fPzsj) {
        this.fPzsj = fPzsj;
    }

    public String getfPzwh() {
        return fPzwh;
    }

    public void setfPzwh(String fPzwh) {
        this.fPzwh = fPzwh == null ? null : fPzwh.trim();
    }

    public String getfPzmj() {
        return fPzmj;
    }

    public void setfPzmj(String fPzmj) {
        this.fPzmj = fPzmj == null ? null : fPzmj.trim();
    }

    public String getfQzgdmj() {
        return fQzgdmj;
    }

    public void setfQzgdmj(String fQzgdmj) {
        this.fQzgdmj = fQzgdmj == null ? null : fQzgdmj.trim();
    }

    public String getfPzjg() {
        return fPzjg;
    }

    public void setfPzjg(String fPzjg) {
        this.fPzjg = fPzjg == null ? null : fPzjg.trim();
    }

    public String getfPzjgjb() {
        return fPzjgjb;
    }

    public void setfPzjgjb(String fPzjgjb) {
        this.fPzjgjb = fPzjgjb == null ? null : fPzjgjb.trim();
    }

    public String getfGdfs() {
        return fGdfs;
    }

    public void setfGdfs(String fGdfs) {
        this.fGdfs = fGdfs == null ? null : fGdfs.trim();
    }
}
