/*
 * Maps rows of view_fxyj to objects through JPA annotations: each row describes one patch with its
 * township, problem type, areas, status and issue time. Every column is held as a String, and the
 * accessors only store and return values without conversion.
 */
package com.garralin.landteam.landcloud.model.statistics.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 分析研判相关字段表
 * @Title ViewFxyj.java
 */
@Entity
@Table(name = "view_fxyj")
public class ViewFxyj implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    protected String fId;//ID

    /**
     * Flag kept as text; the values it takes are not defined in this class.
     */
    @Column(name = "f_sfwfwgwt")
    protected String fSfwfwgwt;//是否“未发未改”问题

    /**
     * Area in mu stored as a String, so totals over many rows need each value parsed first.
     */
    @Column(name = "f_tbmj")
    protected String fTbmj;//图斑面积(亩)

    /**
     * Uses the same f_xzqdm column name as StaticFxyjYjbb2, so rows of both can be matched by
     * township code.
     */
    @Column(name = "f_xzqdm")
    protected String fXzqdm;//乡镇行政区代码

    @Column(name = "f_xzqmc")
    protected String fXzqmc;//乡镇行政区名称

    @Column(name = "f_wtlx")
    protected String fWtlx;//问题类型

    @Column(name = "f_gdmj")
    protected String fGdmj;//耕地面积(亩)

    @Column(name = "f_yjjbntmj")
    protected String fYjjbntmj;//一级基本农田面积(亩)

    @Column(name = "f_zglsqk")
    protected String fZglsqk;//销号状态

    /**
     * Issue time is text, not a Timestamp, so comparing or filtering by date depends on the string
     * format stored.
     */
    @Column(name = "f_xfsj")
    protected String fXfsj;//下发时间


    /**
     * Setters assign without checks; null and empty strings are stored as given.
     */
    public void setFId(String fId) {
        this.fId = fId;
    }

    public void setFSfwfwgwt(String fSfwfwgwt) {
        this.fSfwfwgwt = fSfwfwgwt;
    }

    public void setFTbmj(String fTbmj) {
        this.fTbmj = fTbmj;
    }

    public void setFXzqdm(String fXzqdm) {
        this.fXzqdm = fXzqdm;
    }

    public void setFXzqmc(String fXzqmc) {
        this.fXzqmc = fXzqmc;
    }

    public void setFWtlx(String fWtlx) {
        this.fWtlx = fWtlx;
    }

    public void setFGdmj(String fGdmj) {
        this.fGdmj = fGdmj;
    }

    public void setFYjjbntmj(String fYjjbntmj) {
        this.fYjjbntmj = fYjjbntmj;
    }

    public void setFZglsqk(String fZglsqk) {
        this.fZglsqk = fZglsqk;
    }

    public void setFXfsj(String fXfsj) {
        this.fXfsj = fXfsj;
    }

    /**
     * Getters return the stored strings directly.
     */
    public String getFId() {
        return fId;
    }

    public String getFSfwfwgwt() {
        return fSfwfwgwt;
    }

    public String getFTbmj() {
        return fTbmj;
    }

    public String getFXzqdm() {
        return fXzqdm;
    }

    public String getFXzqmc() {
        return fXzqmc;
    }

    public String getFWtlx() {
        return fWtlx;
    }

    public String getFGdmj() {
        return fGdmj;
    }

    public String getFYjjbntmj() {
        return fYjjbntmj;
    }

    public String getFZglsqk() {
        return fZglsqk;
    }

    public String getFXfsj() {
        return fXfsj;
    }
}
