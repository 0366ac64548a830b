/*
 * Holds one row of tb_ks_ckqdata as a JPA entity. Each annotated field maps to the column of the
 * same name, and the plain getters and setters move values in and out with no checks or
 * conversion. Jackson writes and reads the two date fields as year-month-day hour:minute:second
 * text in GMT+8. The shape field is transient, so it lives only in memory and in JSON and is never
 * stored in or loaded from the table.
 */
package com.garralin.landteam.landcloud.model.ksdata.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Implements GiCrudEntity with String as the key type, which matches the String id field below.
 */
@Entity
@Table(name = "tb_ks_ckqdata")
public class KsCkqdata implements GiCrudEntity<String> {

    /**
     * This is the primary key. No generator is declared, so the caller must set it through setId
     * before the entity is persisted.
     */
    @Id
    @Column(name = "id")
    protected String id;

    /**
     * 扩散分类
     */
    @Column(name = "ksfl")
    protected String ksfl;

    /**
     * 行政区划代码
     */
    @Column(name = "xzqhdm")
    protected String xzqhdm;

    /**
     * 行政区划名称
     */
    @Column(name = "xzqhmc")
    protected String xzqhmc;

    /**
     * 采矿许可证编号
     */
    @Column(name = "ckxkzh")
    protected String ckxkzh;

    /**
     * 采矿权人
     */
    @Column(name = "ckqr")
    protected String ckqr;

    /**
     * 矿山名称
     */
    @Column(name = "ksmc")
    protected String ksmc;

    /**
     * 经济类型
     */
    @Column(name = "jjlx")
    protected String jjlx;

    /**
     * 开采矿种
     */
    @Column(name = "kckz")
    protected String kckz;

    /**
     * 开采范围
     */
    @Column(name = "kcfs")
    protected String kcfs;

    /**
     * 资源利用方案
     */
    @Column(name = "zylj")
    protected String zylj;

    /**
     * 地质灾害
     */
    @Column(name = "djzj")
    protected String djzj;

    /**
     * 生产规模
     */
    @Column(name = "scgm")
    protected String scgm;

    /**
     * 地类面积
     */
    @Column(name = "djmj")
    protected Double djmj;

    /**
     *  开采时间（开始）
     */
    @Column(name = "cksjstart")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    protected Date cksjstart;

    /**
     *  开采时间（截止）
     */
    @Column(name = "cksjend")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    protected Date cksjend;

    /**
     * shape空间几何
     */
    @Transient
    protected String shape;

    /**
     * JPA needs this no-argument constructor to build instances when it loads rows; every field
     * starts as null.
     */
    public KsCkqdata() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKsfl(String ksfl) {
        this.ksfl = ksfl;
    }

    public void setXzqhdm(String xzqhdm) {
        this.xzqhdm = xzqhdm;
    }

    public void setXzqhmc(String xzqhmc) {
        this.xzqhmc = xzqhmc;
    }

    public void setCkxkzh(String ckxkzh) {
        this.ckxkzh = ckxkzh;
    }

    public void setCkqr(String ckqr) {
        this.ckqr = ckqr;
    }

    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
    }

    public void setJjlx(String jjlx) {
        this.jjlx = jjlx;
    }

    public void setKckz(String kckz) {
        this.kckz = kckz;
    }

    public void setKcfs(String kcfs) {
        this.kcfs = kcfs;
    }

    public void setZylj(String zylj) {
        this.zylj = zylj;
    }

    public void setDjzj(String djzj) {
        this.djzj = djzj;
    }

    public void setScgm(String scgm) {
        this.scgm = scgm;
    }

    /**
     * The area is a boxed Double, so an empty column comes through as null, and callers must check
     * for null before unboxing it.
     */
    public void setDjmj(Double djmj) {
        this.djmj = djmj;
    }

    /**
     * Repeats the field's format, so incoming text in the year-month-day hour:minute:second layout
     * is read as GMT+8 wall-clock time rather than the server's local zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setCksjstart(Date cksjstart) {
        this.cksjstart = cksjstart;
    }

    /**
     * Follows the same parsing rule as setCksjstart. The class never compares this value with
     * cksjstart, so keeping the two dates in order is up to the caller.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setCksjend(Date cksjend) {
        this.cksjend = cksjend;
    }

    /**
     * Only sets the in-memory geometry text. Because the field is transient, a value set here is
     * gone when the entity is loaded again from the table.
     */
    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getId() {
        return id;
    }


    public String getKsfl() {
        return ksfl;
    }

    public String getXzqhdm() {
        return xzqhdm;
    }

    public String getXzqhmc() {
        return xzqhmc;
    }

    public String getCkxkzh() {
        return ckxkzh;
    }

    public String getCkqr() {
        return ckqr;
    }

    public String getKsmc() {
        return ksmc;
    }

    public String getJjlx() {
        return jjlx;
    }

    public String getKckz() {
        return kckz;
    }

    public String getKcfs() {
        return kcfs;
    }

    public String getZylj() {
        return zylj;
    }

    public String getDjzj() {
        return djzj;
    }

    public String getScgm() {
        return scgm;
    }

    public Double getDjmj() {
        return djmj;
    }

    public Date getCksjstart() {
        return cksjstart;
    }

    public Date getCksjend() {
        return cksjend;
    }

    public String getShape() {
        return shape;
    }
}
