/*
 * Maps one row of table static_fxyj_yjbb2 to an object through JPA annotations: each row holds one
 * township's figures for the second analysis report. The figures form three sections (发现问题, 问题整改,
 * 国家抽查), each with a section score followed by pairs of a measured area or count and its score.
 * Every report figure is held as a String, and only the creation time is a Timestamp. The class
 * only stores and returns values, so any link between sub-scores, section scores and the total is
 * kept by whatever code fills it.
 */
package com.garralin.landteam.landcloud.model.statistics.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 分析研判报告二
 * @Title StaticFxyjYjbb2.java
 */
@Entity
@Table(name = "static_fxyj_yjbb2")
public class StaticFxyjYjbb2 implements GiCrudEntity<String> {
    /**
     * Primary key, held as a String to match the String type argument given to GiCrudEntity.
     */
    @Id
    @Column(name = "f_id")
    protected String fId;//ID

    @Column(name = "f_xzqdm")
    protected String fXzqdm;//乡镇行政区代码

    @Column(name= "f_xzqmc")
    protected String fXzqmc;//乡镇行政区名称

    /**
     * Score and rank are text, so sorting them as strings puts "10" before "9"; parse them to
     * numbers before ranking or comparing.
     */
    @Column(name= "f_khdf")
    protected String fKhdf;//得分（人工查询）

    @Column(name= "f_pm")
    protected String fPm;//排名（人工查询）

    /**
     * Section total for 发现问题; the fields that follow pair an area (mj) with its score (score) for
     * each sub-item, and the 问题整改 section repeats the same three sub-items.
     */
    @Column(name= "f_fxwt_score")
    protected String fFxwtScore;//发现问题得分

    @Column(name= "f_fxwt_zddxmj")
    protected String fFxwtZddxmj;//发现问题-坐地点线面积（人工查询）

    @Column(name= "f_fxwt_zddxscore")
    protected String fFxwtZddxscore;//发现问题-坐地点线得分

    @Column(name= "f_fxwt_wfwgmj")
    protected String fFxwtWfwgmj;//发现问题-未发现未整改面积（人工查询）

    @Column(name= "f_fxwt_wfwgscore")
    protected String fFxwtWfwgscore;//发现问题-未发现未整改得分

    @Column(name= "f_fxwt_gdflhmj")
    protected String fFxwtGdflhmj;//发现问题-耕地非粮化面积（人工查询）

    @Column(name= "f_fxwt_gdflhscore")
    protected String fFxwtGdflhscore;//发现问题-耕地非粮化得分

    /**
     * Section total for 问题整改; its sub-item fields mirror the 发现问题 ones with a wtzg prefix in place
     * of fxwt.
     */
    @Column(name= "f_wtzg_score")
    protected String fWtzgScore;//问题整改得分

    @Column(name= "f_wtzg_zddxmj")
    protected String fWtzgZddxmj;//问题整改-坐地点线面积（人工查询）

    @Column(name= "f_wtzg_zddxscore")
    protected String fWtzgZddxscore;//问题整改-坐地点线得分

    @Column(name= "f_wtzg_wfwgmj")
    protected String fWtzgWfwgmj;//问题整改-未发现未整改面积（人工查询）

    @Column(name= "f_wtzg_wfwgscore")
    protected String fWtzgWfwgscore;//问题整改-未发现未整改得分

    @Column(name= "f_wtzg_gdflhmj")
    protected String fWtzgGdflhmj;//问题整改-耕地非粮化面积（人工查询）

    @Column(name= "f_wtzg_gdflhscore")
    protected String fWtzgGdflhscore;//问题整改-耕地非粮化得分

    /**
     * Section total for 国家抽查; its sub-items pair a count (num) with a score rather than an area.
     */
    @Column(name= "f_gjdc_score")
    protected String fGjdcScore;//国家抽查得分

    /**
     * Counts are stored as text as well, so summing them needs parsing first and fails on
     * non-numeric content.
     */
    @Column(name= "f_gjdc_dcwtnum")
    protected String fGjdcDcwtnum;//国家抽查-抽查问题区件个数（人工查询）

    @Column(name= "f_gjdc_dcwtscore")
    protected String fGjdcDcwtscore;//国家抽查-抽查问题区件得分

    @Column(name= "f_gjdc_ldpsnum")
    protected String fGjdcLdpsnum;//国家抽查-领导批示或抄告个数（人工查询）

    @Column(name= "f_gjdc_ldpsscore")
    protected String fGjdcLdpsscore;//国家抽查-领导批示或抄告得分

    /**
     * The only persisted field that is not a String, mapped through java.sql.Timestamp.
     */
    @Column(name= "f_createtime")
    protected Timestamp fCreatetime;

    @Transient
    protected String color;

    @Transient
    protected String xh;


    /**
     * Setters assign the argument as given, with no format check or null check, so a malformed
     * score string is stored unchanged.
     */
    public void setFId(String fId) {
        this.fId = fId;
    }

    public void setFXzqdm(String fXzqdm) {
        this.fXzqdm = fXzqdm;
    }

    public void setFXzqmc(String fXzqmc) {
        this.fXzqmc = fXzqmc;
    }

    public void setFKhdf(String fKhdf) {
        this.fKhdf = fKhdf;
    }

    public void setFPm(String fPm) {
        this.fPm = fPm;
    }

    public void setFFxwtScore(String fFxwtScore) {
        this.fFxwtScore = fFxwtScore;
    }

    public void setFFxwtZddxmj(String fFxwtZddxmj) {
        this.fFxwtZddxmj = fFxwtZddxmj;
    }

    public void setFFxwtZddxscore(String fFxwtZddxscore) {
        this.fFxwtZddxscore = fFxwtZddxscore;
    }

    public void setFFxwtWfwgmj(String fFxwtWfwgmj) {
        this.fFxwtWfwgmj = fFxwtWfwgmj;
    }

    public void setFFxwtWfwgscore(String fFxwtWfwgscore) {
        this.fFxwtWfwgscore = fFxwtWfwgscore;
    }

    public void setFFxwtGdflhmj(String fFxwtGdflhmj) {
        this.fFxwtGdflhmj = fFxwtGdflhmj;
    }

    public void setFFxwtGdflhscore(String fFxwtGdflhscore) {
        this.fFxwtGdflhscore = fFxwtGdflhscore;
    }

    public void setFWtzgScore(String fWtzgScore) {
        this.fWtzgScore = fWtzgScore;
    }

    public void setFWtzgZddxmj(String fWtzgZddxmj) {
        this.fWtzgZddxmj = fWtzgZddxmj;
    }

    public void setFWtzgZddxscore(String fWtzgZddxscore) {
        this.fWtzgZddxscore = fWtzgZddxscore;
    }

    public void setFWtzgWfwgmj(String fWtzgWfwgmj) {
        this.fWtzgWfwgmj = fWtzgWfwgmj;
    }

    public void setFWtzgWfwgscore(String fWtzgWfwgscore) {
        this.fWtzgWfwgscore = fWtzgWfwgscore;
    }

    public void setFWtzgGdflhmj(String fWtzgGdflhmj) {
        this.fWtzgGdflhmj = fWtzgGdflhmj;
    }

    public void setFWtzgGdflhscore(String fWtzgGdflhscore) {
        this.fWtzgGdflhscore = fWtzgGdflhscore;
    }

    public void setFGjdcScore(String fGjdcScore) {
        this.fGjdcScore = fGjdcScore;
    }

    public void setFGjdcDcwtnum(String fGjdcDcwtnum) {
        this.fGjdcDcwtnum = fGjdcDcwtnum;
    }

    public void setFGjdcDcwtscore(String fGjdcDcwtscore) {
        this.fGjdcDcwtscore = fGjdcDcwtscore;
    }

    public void setFGjdcLdpsnum(String fGjdcLdpsnum) {
        this.fGjdcLdpsnum = fGjdcLdpsnum;
    }

    public void setFGjdcLdpsscore(String fGjdcLdpsscore) {
        this.fGjdcLdpsscore = fGjdcLdpsscore;
    }

    public void setFCreatetime(Timestamp fCreatetime) {
        this.fCreatetime = fCreatetime;
    }

    /**
     * These two setters change only in-memory state, because both fields are transient.
     */
    public void setColor(String color){this.color = color;}

    public void setXh(String xh){this.xh = xh;}

    /**
     * Getters return the stored field as is, with no conversion or default for null.
     */
    public String getFId() {
        return fId;
    }

    public String getFXzqdm() {
        return fXzqdm;
    }

    public String getFXzqmc() {
        return fXzqmc;
    }

    public String getFKhdf() {
        return fKhdf;
    }

    public String getFPm() {
        return fPm;
    }

    public String getFFxwtScore() {
        return fFxwtScore;
    }

    public String getFFxwtZddxmj() {
        return fFxwtZddxmj;
    }

    public String getFFxwtZddxscore() {
        return fFxwtZddxscore;
    }

    public String getFFxwtWfwgmj() {
        return fFxwtWfwgmj;
    }

    public String getFFxwtWfwgscore() {
        return fFxwtWfwgscore;
    }

    public String getFFxwtGdflhmj() {
        return fFxwtGdflhmj;
    }

    public String getFFxwtGdflhscore() {
        return fFxwtGdflhscore;
    }

    public String getFWtzgScore() {
        return fWtzgScore;
    }

    public String getFWtzgZddxmj() {
        return fWtzgZddxmj;
    }

    public String getFWtzgZddxscore() {
        return fWtzgZddxscore;
    }

    public String getFWtzgWfwgmj() {
        return fWtzgWfwgmj;
    }

    public String getFWtzgWfwgscore() {
        return fWtzgWfwgscore;
    }

    public String getFWtzgGdflhmj() {
        return fWtzgGdflhmj;
    }

    public String getFWtzgGdflhscore() {
        return fWtzgGdflhscore;
    }

    public String getFGjdcScore() {
        return fGjdcScore;
    }

    public String getFGjdcDcwtnum() {
        return fGjdcDcwtnum;
    }

    public String getFGjdcDcwtscore() {
        return fGjdcDcwtscore;
    }

    public String getFGjdcLdpsnum() {
        return fGjdcLdpsnum;
    }

    public String getFGjdcLdpsscore() {
        return fGjdcLdpsscore;
    }

    /**
     * Returns the field's own Timestamp object, which is mutable, so a caller that changes it also
     * changes this entity's creation time.
     */
    public Timestamp getFCreatetime() {
        return fCreatetime;
    }

    public String getColor() {
        return color;
    }

    public String getXh() {
        return xh;
    }
}
