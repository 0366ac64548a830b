/*
 * Entity for table jc_clue_judge, holding one judgment record with its registration fields,
 * judgment fields, user id, creation time and data id link. Each of the two Date columns has a
 * @Transient String twin, djrq and pdsj, which is never persisted and is set separately, so the
 * Date form and the String form can disagree unless callers keep them in step. Setters for String
 * columns trim and keep null, while the Date, Integer and media list setters store values as
 * given.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 判定结果实体
 */
@Table(name = "jc_clue_judge")
public class JcClueJudge implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_pdlx")
    private String fPdlx;

    @Column(name = "f_djdw")
    private String fDjdw;

    @Column(name = "f_djr")
    private String fDjr;

    @Column(name = "f_djrq")
    private Date fDjrq;

    /**
     * Not mapped to a column, and nothing in this class fills it from fDjrq, so it stays null
     * until setDjrq is called.
     */
    @Transient
    private String djrq;

    @Column(name = "f_jyclfs")
    private String fJyclfs;

    @Column(name = "f_bljy")
    private String fBljy;

    @Column(name = "f_pdbz")
    private String fPdbz;

    @Column(name = "f_pdr")
    private String fPdr;

    @Column(name = "f_pdsj")
    private Date fPdsj;

    /**
     * Same pattern as djrq: a string form of the f_pdsj time, with no automatic conversion in
     * either direction.
     */
    @Transient
    private String pdsj;
    @Column(name = "f_userid")
    private Integer fUserid;

    @Column(name = "f_createtime")
    private Date fCreatetime;

    @Column(name = "f_dataid")
    private String fDataid;

    /**
     * Holds whatever media objects a caller attaches; it is typed as List<Object>, so element
     * types are not checked, and the getter returns the same list, not a copy.
     */
    private List<Object> mediaList;

    public List<Object> getMediaList (){
        return this.mediaList;
    }

    public String getDjrq() {
        return djrq;
    }

    public void setDjrq(String djrq) {
        this.djrq = djrq;
    }

    public String getPdsj() {
        return pdsj;
    }

    public void setPdsj(String pdsj) {
        this.pdsj = pdsj;
    }

    public void setMediaList (List<Object> mediaList){
        this.mediaList = mediaList;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId == null ? null : fId.trim();
    }

    public String getfPdlx() {
        return fPdlx;
    }

    public void setfPdlx(String fPdlx) {
        this.fPdlx = fPdlx == null ? null : fPdlx.trim();
    }

    public String getfDjdw() {
        return fDjdw;
    }

    public void setfDjdw(String fDjdw) {
        this.fDjdw = fDjdw == null ? null : fDjdw.trim();
    }

    public String getfDjr() {
        return fDjr;
    }

    public void setfDjr(String fDjr) {
        this.fDjr = fDjr == null ? null : fDjr.trim();
    }

    public Date getfDjrq() {
        return fDjrq;
    }

    /**
     * Stores the Date reference itself, so later changes made to the passed Date object show
     * through this entity.
     */
    public void setfDjrq(Date fDjrq) {
        this.fDjrq = fDjrq;
    }

    public String getfJyclfs() {
        return fJyclfs;
    }

    public void setfJyclfs(String fJyclfs) {
        this.fJyclfs = fJyclfs == null ? null : fJyclfs.trim();
    }

    public String getfBljy() {
        return fBljy;
    }

    public void setfBljy(String fBljy) {
        this.fBljy = fBljy == null ? null : fBljy.trim();
    }

    public String getfPdbz() {
        return fPdbz;
    }

    public void setfPdbz(String fPdbz) {
        this.fPdbz = fPdbz == null ? null : fPdbz.trim();
    }

    public String getfPdr() {
        return fPdr;
    }

    public void setfPdr(String fPdr) {
        this.fPdr = fPdr == null ? null : fPdr.trim();
    }

    public Date getfPdsj() {
        return fPdsj;
    }

    public void setfPdsj(Date fPdsj) {
        this.fPdsj = fPdsj;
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

    public String getfDataid() {
        return fDataid;
    }

    public void setfDataid(String fDataid) {
        this.fDataid = fDataid == null ? null : fDataid.trim();
    }
}
