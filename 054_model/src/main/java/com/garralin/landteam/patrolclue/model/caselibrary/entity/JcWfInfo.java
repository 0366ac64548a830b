/*
 * Maps one row of table jc_wf_info to a GiCrudEntity keyed by the String fId, and @Column binds
 * each field to the column of the same stem. Six fields are java.util.Date and all the others are
 * String, including the id columns that tie the row to a clue, a source and a task. The getters
 * and setters hold no logic: they store and return values as given, with no checks, trimming or
 * conversion, so any validation must happen before a value is set.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 违法线索核查信息.
 */
@Table(name = "jc_wf_info")
public class JcWfInfo implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_xsbh")
    private String fXsbh;

    @Column(name = "f_bjbrxm")
    private String fBjbrxm;

    /**
     * This and the other five Date fields are nullable references that hold null when the column
     * has no value.
     */
    @Column(name = "f_wtfssj")
    private Date fWtfssj;

    @Column(name = "f_wtfsd")
    private String fWtfsd;

    @Column(name = "f_wflx")
    private String fWflx;

    /**
     * fClueid, fSourceid, fTaskId and fTaskTbId are plain String columns with no association
     * annotation. Loading this entity therefore fetches nothing they point to, and any join has to
     * be written in a query.
     */
    @Column(name = "f_clueid")
    private String fClueid;

    @Column(name = "f_sourceid")
    private String fSourceid;

    @Column(name = "f_task_id")
    private String fTaskId;

    @Column(name = "f_task_tb_id")
    private String fTaskTbId;

    @Column(name = "f_hcjg")
    private String fHcjg;

    @Column(name = "f_shyj")
    private String fShyj;

    @Column(name = "f_xsly")
    private String fXsly;

    @Column(name = "f_sfyxzz")
    private String fSfyxzz;

    @Column(name = "f_hcczjy")
    private String fHcczjy;

    @Column(name = "f_fhsm")
    private String fFhsm;

    @Column(name = "f_fcczjy")
    private String fFcczjy;

    /**
     * This column is stored as a String, unlike the six Date columns, so no date conversion
     * happens when it is read or saved.
     */
    @Column(name = "f_czsj")
    private String fCzsj;

    @Column(name = "f_sdtzwftzs")
    private String fSdtzwftzs;

    @Column(name = "f_sdtzwftzssj")
    private Date fSdtzwftzssj;

    @Column(name = "f_sdgzwftzs")
    private String fSdgzwftzs;

    @Column(name = "f_sdgzwftzssj")
    private Date fSdgzwftzssj;

    @Column(name = "f_zzqk")
    private String fZzqk;

    @Column(name = "f_hftdymmj")
    private String fHftdymmj;

    @Column(name = "f_fgdwmj")
    private String fFgdwmj;

    @Column(name = "f_fgdwsj")
    private Date fFgdwsj;

    @Column(name = "f_fgrdjg")
    private String fFgrdjg;

    @Column(name = "f_ysfzr")
    private String fYsfzr;

    @Column(name = "f_xsbg")
    private String fXsbg;

    @Column(name = "f_bgwh")
    private String fBgwh;

    @Column(name = "f_bgsj")
    private Date fBgsj;

    @Column(name = "f_xscg")
    private String fXscg;

    @Column(name = "f_cgwh")
    private String fCgwh;

    @Column(name = "f_cgsj")
    private Date fCgsj;

    @Column(name = "f_remark")
    private String fRemark;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfXsbh() {
        return fXsbh;
    }

    public void setfXsbh(String fXsbh) {
        this.fXsbh = fXsbh;
    }

    public String getfBjbrxm() {
        return fBjbrxm;
    }

    public void setfBjbrxm(String fBjbrxm) {
        this.fBjbrxm = fBjbrxm;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller who changes that object changes this
     * entity too.
     */
    public Date getfWtfssj() {
        return fWtfssj;
    }

    /**
     * Keeps a reference to the caller's Date, so later changes to that object show up in this
     * field. Null clears the value.
     */
    public void setfWtfssj(Date fWtfssj) {
        this.fWtfssj = fWtfssj;
    }

    public String getfWtfsd() {
        return fWtfsd;
    }

    public void setfWtfsd(String fWtfsd) {
        this.fWtfsd = fWtfsd;
    }

    public String getfWflx() {
        return fWflx;
    }

    public void setfWflx(String fWflx) {
        this.fWflx = fWflx;
    }

    public String getfClueid() {
        return fClueid;
    }

    public void setfClueid(String fClueid) {
        this.fClueid = fClueid;
    }

    public String getfSourceid() {
        return fSourceid;
    }

    public void setfSourceid(String fSourceid) {
        this.fSourceid = fSourceid;
    }

    public String getfTaskId() {
        return fTaskId;
    }

    public void setfTaskId(String fTaskId) {
        this.fTaskId = fTaskId;
    }

    public String getfTaskTbId() {
        return fTaskTbId;
    }

    public void setfTaskTbId(String fTaskTbId) {
        this.fTaskTbId = fTaskTbId;
    }

    public String getfHcjg() {
        return fHcjg;
    }

    public void setfHcjg(String fHcjg) {
        this.fHcjg = fHcjg;
    }

    public String getfShyj() {
        return fShyj;
    }

    public void setfShyj(String fShyj) {
        this.fShyj = fShyj;
    }

    public String getfXsly() {
        return fXsly;
    }

    public void setfXsly(String fXsly) {
        this.fXsly = fXsly;
    }

    public String getfSfyxzz() {
        return fSfyxzz;
    }

    public void setfSfyxzz(String fSfyxzz) {
        this.fSfyxzz = fSfyxzz;
    }

    public String getfHcczjy() {
        return fHcczjy;
    }

    public void setfHcczjy(String fHcczjy) {
        this.fHcczjy = fHcczjy;
    }

    public String getfFhsm() {
        return fFhsm;
    }

    public void setfFhsm(String fFhsm) {
        this.fFhsm = fFhsm;
    }

    public String getfFcczjy() {
        return fFcczjy;
    }

    public void setfFcczjy(String fFcczjy) {
        this.fFcczjy = fFcczjy;
    }

    public String getfCzsj() {
        return fCzsj;
    }

    public void setfCzsj(String fCzsj) {
        this.fCzsj = fCzsj;
    }

    public String getfSdtzwftzs() {
        return fSdtzwftzs;
    }

    public void setfSdtzwftzs(String fSdtzwftzs) {
        this.fSdtzwftzs = fSdtzwftzs;
    }

    /**
     * Like getfWtfssj, this returns the shared Date rather than a copy.
     */
    public Date getfSdtzwftzssj() {
        return fSdtzwftzssj;
    }

    /**
     * Stores the given Date reference as it is, so null leaves the field empty.
     */
    public void setfSdtzwftzssj(Date fSdtzwftzssj) {
        this.fSdtzwftzssj = fSdtzwftzssj;
    }

    public String getfSdgzwftzs() {
        return fSdgzwftzs;
    }

    public void setfSdgzwftzs(String fSdgzwftzs) {
        this.fSdgzwftzs = fSdgzwftzs;
    }

    /**
     * This also returns the shared, mutable Date without copying it.
     */
    public Date getfSdgzwftzssj() {
        return fSdgzwftzssj;
    }

    public void setfSdgzwftzssj(Date fSdgzwftzssj) {
        this.fSdgzwftzssj = fSdgzwftzssj;
    }

    public String getfZzqk() {
        return fZzqk;
    }

    public void setfZzqk(String fZzqk) {
        this.fZzqk = fZzqk;
    }

    public String getfHftdymmj() {
        return fHftdymmj;
    }

    public void setfHftdymmj(String fHftdymmj) {
        this.fHftdymmj = fHftdymmj;
    }

    public String getfFgdwmj() {
        return fFgdwmj;
    }

    public void setfFgdwmj(String fFgdwmj) {
        this.fFgdwmj = fFgdwmj;
    }

    /**
     * This returns the same Date object that setfFgdwsj stored.
     */
    public Date getfFgdwsj() {
        return fFgdwsj;
    }

    public void setfFgdwsj(Date fFgdwsj) {
        this.fFgdwsj = fFgdwsj;
    }

    public String getfFgrdjg() {
        return fFgrdjg;
    }

    public void setfFgrdjg(String fFgrdjg) {
        this.fFgrdjg = fFgrdjg;
    }

    public String getfYsfzr() {
        return fYsfzr;
    }

    public void setfYsfzr(String fYsfzr) {
        this.fYsfzr = fYsfzr;
    }

    public String getfXsbg() {
        return fXsbg;
    }

    public void setfXsbg(String fXsbg) {
        this.fXsbg = fXsbg;
    }

    public String getfBgwh() {
        return fBgwh;
    }

    public void setfBgwh(String fBgwh) {
        this.fBgwh = fBgwh;
    }

    /**
     * The returned Date is the stored object, so changes to it change this entity.
     */
    public Date getfBgsj() {
        return fBgsj;
    }

    public void setfBgsj(Date fBgsj) {
        this.fBgsj = fBgsj;
    }

    public String getfXscg() {
        return fXscg;
    }

    public void setfXscg(String fXscg) {
        this.fXscg = fXscg;
    }

    public String getfCgwh() {
        return fCgwh;
    }

    public void setfCgwh(String fCgwh) {
        this.fCgwh = fCgwh;
    }

    /**
     * The returned Date is shared with this entity, not copied.
     */
    public Date getfCgsj() {
        return fCgsj;
    }

    public void setfCgsj(Date fCgsj) {
        this.fCgsj = fCgsj;
    }

    public String getfRemark() {
        return fRemark;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark;
    }
}
