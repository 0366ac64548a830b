/*
 * Maps one row of the jc_case_lian table onto a mutable bean whose fields are bound to columns by
 * @Column, with the String fId as the @Id key required by GiCrudEntity<String>. Values move in
 * through setters and out through getters, with no other logic. Every String setter trims its
 * argument and passes null through, while the Integer and Date setters store their argument
 * unchanged.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "jc_case_lian")
public class JcCaseLian implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_caseid")
    private String fCaseid;

    /**
     * Held as a boxed Integer, so an unset value reads back as null rather than 0; code that
     * unboxes it must check first or it will get a NullPointerException.
     */
    @Column(name = "f_userid")
    private Integer fUserid;

    @Column(name = "f_createtime")
    private Date fCreatetime;

    @Column(name = "f_liantime")
    private Date fLiantime;

    @Column(name = "f_lajg")
    private String fLajg;

    @Column(name = "f_dflrlawh")
    private String fDflrlawh;

    @Column(name = "f_syslawh")
    private String fSyslawh;

    @Column(name = "f_laajlx")
    private String fLaajlx;

    @Column(name = "f_ajmc")
    private String fAjmc;

    @Column(name = "f_dcjg")
    private String fDcjg;

    @Column(name = "f_bary")
    private String fBary;

    /**
     * Declared as String, not Date, so any text is accepted and only trimmed; no date parsing or
     * check happens in this class.
     */
    @Column(name = "f_dcsj")
    private String fDcsj;

    @Column(name = "f_sjwfdsr")
    private String fSjwfdsr;

    @Column(name = "f_dsrqk")
    private String fDsrqk;

    @Column(name = "f_jbss")
    private String fJbss;

    @Column(name = "f_ajdx")
    private String fAjdx;

    public String getfId() {
        return fId;
    }

    /**
     * Trimming the key means " ab " and "ab" land on the same f_id value; a null key passes
     * through as null.
     */
    public void setfId(String fId) {
        this.fId = fId == null ? null : fId.trim();
    }

    public String getfCaseid() {
        return fCaseid;
    }

    /**
     * Trims the case id, so " 42 " is stored as "42"; this differs from the case-id setters of
     * JcCaseLandinfo and JcCasePunishment, which keep whitespace.
     */
    public void setfCaseid(String fCaseid) {
        this.fCaseid = fCaseid == null ? null : fCaseid.trim();
    }

    public Integer getfUserid() {
        return fUserid;
    }

    public void setfUserid(Integer fUserid) {
        this.fUserid = fUserid;
    }

    public Date getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(Date fCreatetime) {
        this.fCreatetime = fCreatetime;
    }

    public Date getfLiantime() {
        return fLiantime;
    }

    /**
     * Keeps the caller's Date object itself, so changing that object later also changes what this
     * entity holds.
     */
    public void setfLiantime(Date fLiantime) {
        this.fLiantime = fLiantime;
    }

    public String getfLajg() {
        return fLajg;
    }

    public void setfLajg(String fLajg) {
        this.fLajg = fLajg == null ? null : fLajg.trim();
    }

    public String getfDflrlawh() {
        return fDflrlawh;
    }

    public void setfDflrlawh(String fDflrlawh) {
        this.fDflrlawh = fDflrlawh == null ? null : fDflrlawh.trim();
    }

    public String getfSyslawh() {
        return fSyslawh;
    }

    public void setfSyslawh(String fSyslawh) {
        this.fSyslawh = fSyslawh == null ? null : fSyslawh.trim();
    }

    public String getfLaajlx() {
        return fLaajlx;
    }

    public void setfLaajlx(String fLaajlx) {
        this.fLaajlx = fLaajlx == null ? null : fLaajlx.trim();
    }

    public String getfAjmc() {
        return fAjmc;
    }

    public void setfAjmc(String fAjmc) {
        this.fAjmc = fAjmc == null ? null : fAjmc.trim();
    }

    public String getfDcjg() {
        return fDcjg;
    }

    public void setfDcjg(String fDcjg) {
        this.fDcjg = fDcjg == null ? null : fDcjg.trim();
    }

    public String getfBary() {
        return fBary;
    }

    public void setfBary(String fBary) {
        this.fBary = fBary == null ? null : fBary.trim();
    }

    public String getfDcsj() {
        return fDcsj;
    }

    /**
     * Whitespace-only input such as "  " becomes an empty string, not null, because trim runs only
     * after the null check has passed.
     */
    public void setfDcsj(String fDcsj) {
        this.fDcsj = fDcsj == null ? null : fDcsj.trim();
    }

    public String getfSjwfdsr() {
        return fSjwfdsr;
    }

    public void setfSjwfdsr(String fSjwfdsr) {
        this.fSjwfdsr = fSjwfdsr == null ? null : fSjwfdsr.trim();
    }

    public String getfDsrqk() {
        return fDsrqk;
    }

    public void setfDsrqk(String fDsrqk) {
        this.fDsrqk = fDsrqk == null ? null : fDsrqk.trim();
    }

    public String getfJbss() {
        return fJbss;
    }

    public void setfJbss(String fJbss) {
        this.fJbss = fJbss == null ? null : fJbss.trim();
    }

    public String getfAjdx() {
        return fAjdx;
    }

    public void setfAjdx(String fAjdx) {
        this.fAjdx = fAjdx == null ? null : fAjdx.trim();
    }
}
