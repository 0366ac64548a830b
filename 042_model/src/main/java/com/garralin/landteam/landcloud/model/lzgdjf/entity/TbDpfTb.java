/*
 * Maps rows of table tb_dpf_tb to a mutable JPA entity, with each persisted field bound to an
 * f_-prefixed column and four @Transient fields for values that are never stored. One of those,
 * fwList, holds TbDpfFw objects, but it has no relationship mapping, so JPA neither loads nor
 * saves them and callers must fill and persist them on their own. As in TbDpfFw, the field-level
 * @Id selects field access, wrapper types let NULL columns surface as null, and the date formats
 * apply to JSON only.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tb_dpf_tb")
public class TbDpfTb implements GiCrudEntity<String> {
    /**
     * Without a generation strategy, the caller assigns the id before persisting.
     */
    @Id
    @Column(name = "f_id")
    private String id ;

    @Column(name = "f_tbbh")
    private String tbbh ;

    @Column(name = "f_tbmj")
    private Double tbmj ;

    @Column(name = "f_xzqdmsys")
    private String xzqdmsys ;

    @Column(name = "f_shape")
    private String shape ;

    /**
     * Unlike status in TbDpfFw, this one is a real column, so setting it changes what is written
     * on the next save.
     */
    @Column(name = "f_status")
    private Integer status ;

    @Column(name = "f_bz")
    private String bz ;

    @Column(name = "f_ismycreate")
    private Integer ismycreate ;

    /**
     * Jackson writes and reads this Date with the given pattern in GMT+8; the database column is
     * not affected by this annotation.
     */
    @Column(name = "f_createtime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createtime ;

    /**
     * The Long wrapper, here and on opuserid, keeps a NULL column as null; auto-unboxing such a
     * value into long throws NullPointerException.
     */
    @Column(name = "f_userid")
    private Long userid ;

    @Column(name = "f_yw")
    private String yw ;

    @Column(name = "f_centerx")
    private Double centerx ;

    @Column(name = "f_centery")
    private Double centery ;

    @Column(name = "f_sjbh")
    private String sjbh ;

    @Column(name = "f_requestid")
    private String requestid ;

    @Column(name = "f_sffz")
    private Integer sffz ;

    @Column(name = "f_opuserid")
    private Long opuserid ;

    /**
     * Uses the same JSON pattern and zone as createtime, so both times come out in one format;
     * nothing in this class sets either value automatically.
     */
    @Column(name = "f_updatetime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updatetime ;

    @Column(name = "f_latestapprove")
    private Integer latestapprove ;

    @Column(name = "f_xmztmc")
    private String xmztmc;

    @Column(name = "f_jsdd")
    private String jsdd;

    @Column(name = "f_wgjszmj")
    private Double wgjszmj;

    @Column(name = "f_wgzdzmj")
    private Double wgzdzmj;

    @Column(name = "f_wgwtzgs")
    private Integer wgwtzgs;

    @Column(name = "f_xmfzr")
    private String xmfzr;

    @Column(name = "f_lxfs")
    private String lxfs;

    @Column(name = "f_cfrs")
    private Integer cfrs;

    @Column(name = "f_laccs")
    private Integer laccs;

    @Column(name = "f_sars")
    private Integer sars;

    /**
     * Stored apart from the Integer tbpd column below, and the class does not keep the two in
     * step, so each must be set on its own.
     */
    @Column(name = "f_tbpdstr")
    private String tbpdstr;

    @Column(name = "f_jwlaccs")
    private Integer jwlaccs;

    @Column(name = "f_tbpd")
    private Integer tbpd;

    @Column(name = "f_glid")
    private String glid;

    public String getGlid() {
        return glid;
    }

    public void setGlid(String glid) {
        this.glid = glid;
    }

    public Integer getTbpd() {
        return tbpd;
    }

    public void setTbpd(Integer tbpd) {
        this.tbpd = tbpd;
    }

    public Integer getJwlaccs() {
        return jwlaccs;
    }

    public void setJwlaccs(Integer jwlaccs) {
        this.jwlaccs = jwlaccs;
    }

    @Transient
    private String xzqmc;

    @Transient
    private List<TbDpfFw> fwList;

    @Transient
    private String dm;

    /**
     * Not stored; this list of strings exists only on the object and in its JSON form.
     */
    @Transient
    private List<String> fwScales;

    public List<String> getFwScales() {
        return fwScales;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through this entity.
     */
    public void setFwScales(List<String> fwScales) {
        this.fwScales = fwScales;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    /**
     * Returns the held list itself, which is null after a load unless code has set it, so callers
     * should check before iterating.
     */
    public List<TbDpfFw> getFwList() {
        return fwList;
    }

    /**
     * Stores the given list by reference, so adding to it afterwards changes what this entity
     * reports and serializes.
     */
    public void setFwList(List<TbDpfFw> fwList) {
        this.fwList = fwList;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    public String getId() {
        return id;
    }

    /**
     * JPA does not permit changing the key of a managed entity, so set this once before the first
     * persist.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTbbh() {
        return tbbh;
    }

    public void setTbbh(String tbbh) {
        this.tbbh = tbbh;
    }

    public Double getTbmj() {
        return tbmj;
    }

    public void setTbmj(Double tbmj) {
        this.tbmj = tbmj;
    }

    public String getXzqdmsys() {
        return xzqdmsys;
    }

    public void setXzqdmsys(String xzqdmsys) {
        this.xzqdmsys = xzqdmsys;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    /**
     * Backed by the f_status column, so this value survives a reload, unlike getStatus on TbDpfFw.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public Integer getIsmycreate() {
        return ismycreate;
    }

    public void setIsmycreate(Integer ismycreate) {
        this.ismycreate = ismycreate;
    }

    /**
     * Returns the mutable Date held in the field, so altering it in place changes this entity's
     * state.
     */
    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getYw() {
        return yw;
    }

    public void setYw(String yw) {
        this.yw = yw;
    }

    public Double getCenterx() {
        return centerx;
    }

    public void setCenterx(Double centerx) {
        this.centerx = centerx;
    }

    public Double getCentery() {
        return centery;
    }

    public void setCentery(Double centery) {
        this.centery = centery;
    }

    public String getSjbh() {
        return sjbh;
    }

    public void setSjbh(String sjbh) {
        this.sjbh = sjbh;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public Integer getSffz() {
        return sffz;
    }

    public void setSffz(Integer sffz) {
        this.sffz = sffz;
    }

    public Long getOpuserid() {
        return opuserid;
    }

    public void setOpuserid(Long opuserid) {
        this.opuserid = opuserid;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    public Integer getLatestapprove() {
        return latestapprove;
    }

    public void setLatestapprove(Integer latestapprove) {
        this.latestapprove = latestapprove;
    }

    public String getXmztmc() {
        return xmztmc;
    }

    public void setXmztmc(String xmztmc) {
        this.xmztmc = xmztmc;
    }

    public String getJsdd() {
        return jsdd;
    }

    public void setJsdd(String jsdd) {
        this.jsdd = jsdd;
    }

    public Double getWgjszmj() {
        return wgjszmj;
    }

    public void setWgjszmj(Double wgjszmj) {
        this.wgjszmj = wgjszmj;
    }

    public Double getWgzdzmj() {
        return wgzdzmj;
    }

    public void setWgzdzmj(Double wgzdzmj) {
        this.wgzdzmj = wgzdzmj;
    }

    public Integer getWgwtzgs() {
        return wgwtzgs;
    }

    public void setWgwtzgs(Integer wgwtzgs) {
        this.wgwtzgs = wgwtzgs;
    }

    public String getXmfzr() {
        return xmfzr;
    }

    public void setXmfzr(String xmfzr) {
        this.xmfzr = xmfzr;
    }

    public String getLxfs() {
        return lxfs;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public Integer getCfrs() {
        return cfrs;
    }

    public void setCfrs(Integer cfrs) {
        this.cfrs = cfrs;
    }

    public Integer getLaccs() {
        return laccs;
    }

    public void setLaccs(Integer laccs) {
        this.laccs = laccs;
    }

    public Integer getSars() {
        return sars;
    }

    public void setSars(Integer sars) {
        this.sars = sars;
    }

    public String getTbpdstr() {
        return tbpdstr;
    }

    /**
     * Takes any string, including null or empty, and nothing here ties it to the tbpd value.
     */
    public void setTbpdstr(String tbpdstr) {
        this.tbpdstr = tbpdstr;
    }
}
