/*
 * Maps one row of table tb_ydjc_tb to a JPA entity with a String key, exposed through plain
 * getters and setters. Besides its columns, it carries several transient fields: place names, a
 * code, a list of strings, and a list of TbYdjcFw entities. These let one object hold related data
 * for serialization without the persistence layer storing or loading any of it. Timestamps are
 * formatted with date and time in GMT+8.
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

/**
 * As in TbYdjcFw, table and column names come from the annotations, and the class adds no
 * behaviour beyond field access.
 */
@Entity
@Table(name = "tb_ydjc_tb")
public class TbYdjcTb implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    // 图斑编号
    @Column(name = "f_tbbh")
    private String fTbbh;

    // 市
    @Column(name = "f_shi")
    private String fShi;

    // 县
    @Column(name = "f_xian")
    private String fXian;

    @Column(name = "f_jqyx")
    private String fJqyx;

    @Column(name = "f_dqyx")
    private String fDqyx;

    @Column(name = "f_lxmc")
    private String fLxmc;

    @Column(name = "f_type")
    private Integer fType;

    // 备注
    @Column(name = "f_bz")
    private String fBz;

    @Column(name = "f_shape")
    private String fShape;

    // 行政区代码
    @Column(name = "f_xzqdmsys")
    private String fXzqdmsys;
    /**
     * User identifiers are Long wrappers, so a NULL column stays null rather than becoming 0.
     */
    @Column(name = "f_opuserid")
    private Long fOpuserid;
    /**
     * This timestamp keeps its time of day and is rendered in GMT+8. For example, 20:00 UTC is
     * written as 04:00 on the next day.
     */
    @Column(name = "f_updatetime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date fUpdatetime;

    public Date getfUpdatetime() {
        return fUpdatetime;
    }

    public void setfUpdatetime(Date fUpdatetime) {
        this.fUpdatetime = fUpdatetime;
    }

    public Long getfOpuserid() {
        return fOpuserid;
    }

    public void setfOpuserid(Long fOpuserid) {
        this.fOpuserid = fOpuserid;
    }

    // 行政区名称
    public String getXzqmc() {
        return xzqmc;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    @Transient
    private String xzqmc;

    @Column(name = "f_status")
    private Integer fStatus;

    @Column(name = "f_ismycreate")
    private Integer fIsmycreate;

    @Column(name = "f_createtime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date fCreatetime;

    @Column(name = "f_userid")
    private Long fUserid;

    @Column(name = "f_yw")
    private String fYw;

    // 图斑面积
    @Column(name = "f_tbmj")
    private Double fTbmj;

    // 经度
    @Column(name = "f_centerx")
    private Double fCenterx;

    // 纬度
    @Column(name = "f_centery")
    private Double fCentery;

    public Integer getfSffz() {
        return fSffz;
    }

    public void setfSffz(Integer sffz) {
        this.fSffz = sffz;
    }

    /**
     * This field is mapped even though it sits between methods, because field access reads
     * annotations wherever the field is declared.
     */
    @Column(name = "f_sffz")
    private Integer fSffz;

    public Integer getfSfdc() {
        return fSfdc;
    }

    public void setfSfdc(Integer sfdc) {
        this.fSfdc = sfdc;
    }

    @Column(name = "f_sfdc")
    private Integer fSfdc;

    public String getfSjbh() {
        return fSjbh;
    }

    public void setfSjbh(String sjbh) {
        this.fSjbh = sjbh;
    }

    @Column(name = "f_sjbh")
    private String fSjbh;

    @Column(name = "f_requestid")
    private String fRequestid;

    public String getfRequestid() {
        return fRequestid;
    }

    public void setfRequestid(String fRequestid) {
        this.fRequestid = fRequestid;
    }

    /**
     * This list is never persisted. A loaded entity has null here, not an empty list, until a
     * caller sets it.
     */
    @Transient
    private List<String> fwScales;

    public List<String> getFwScales() {
        return fwScales;
    }

    public void setFwScales(List<String> fwScales) {
        this.fwScales = fwScales;
    }

    @Transient
    private String dm;

    /**
     * This list holds TbYdjcFw objects in memory only. There is no relationship mapping, so
     * loading or saving this entity neither reads nor writes any TbYdjcFw rows, and the list must
     * be filled and saved separately.
     */
    @Transient
    private List<TbYdjcFw> fwList;

    /**
     * The three name fields are transient and are not derived from fShi, fXian or fXzqdmsys in
     * this class; they hold only what callers set.
     */
    @Transient
    private String shengName;

    @Transient
    private String shiName;

    @Transient
    private String xianName;

    public List<TbYdjcFw> getFwList() {
        return fwList;
    }

    public void setFwList(List<TbYdjcFw> fwList) {
        this.fwList = fwList;
    }


    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }


    public String getShengName() {
        return shengName;
    }

    public void setShengName(String shengName) {
        this.shengName = shengName;
    }

    public String getShiName() {
        return shiName;
    }

    public void setShiName(String shiName) {
        this.shiName = shiName;
    }

    public String getXianName() {
        return xianName;
    }

    public void setXianName(String xianName) {
        this.xianName = xianName;
    }

    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getFTbbh() {
        return fTbbh;
    }

    public void setFTbbh(String fTbbh) {
        this.fTbbh = fTbbh;
    }

    public String getFShi() {
        return fShi;
    }

    public void setFShi(String fShi) {
        this.fShi = fShi;
    }

    public String getFXian() {
        return fXian;
    }

    public void setFXian(String fXian) {
        this.fXian = fXian;
    }

    public String getFJqyx() {
        return fJqyx;
    }

    public void setFJqyx(String fJqyx) {
        this.fJqyx = fJqyx;
    }

    public String getFDqyx() {
        return fDqyx;
    }

    public void setFDqyx(String fDqyx) {
        this.fDqyx = fDqyx;
    }

    public String getFLxmc() {
        return fLxmc;
    }

    public void setFLxmc(String fLxmc) {
        this.fLxmc = fLxmc;
    }

    public Integer getFType() {
        return fType;
    }

    public void setFType(Integer fType) {
        this.fType = fType;
    }

    public String getFBz() {
        return fBz;
    }

    public void setFBz(String fBz) {
        this.fBz = fBz;
    }

    public String getFShape() {
        return fShape;
    }

    public void setFShape(String fShape) {
        this.fShape = fShape;
    }

    public String getFXzqdmsys() {
        return fXzqdmsys;
    }

    public void setFXzqdmsys(String fXzqdmsys) {
        this.fXzqdmsys = fXzqdmsys;
    }

    public Integer getFStatus() {
        return fStatus;
    }

    public void setFStatus(Integer fStatus) {
        this.fStatus = fStatus;
    }

    public Integer getFIsmycreate() {
        return fIsmycreate;
    }

    public void setFIsmycreate(Integer fIsmycreate) {
        this.fIsmycreate = fIsmycreate;
    }

    /**
     * The getter repeats the timestamp format so the created time is written with hours, minutes
     * and seconds in GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    public Date getFCreatetime() {
        return fCreatetime;
    }

    public void setFCreatetime(Date fCreatetime) {
        this.fCreatetime = fCreatetime;
    }

    public Long getFUserid() {
        return fUserid;
    }

    public void setFUserid(Long fUserid) {
        this.fUserid = fUserid;
    }

    public String getFYw() {
        return fYw;
    }

    public void setFYw(String fYw) {
        this.fYw = fYw;
    }

    public Double getFTbmj() {
        return fTbmj;
    }

    public void setFTbmj(Double fTbmj) {
        this.fTbmj = fTbmj;
    }

    public Double getFCenterx() {
        return fCenterx;
    }

    public void setFCenterx(Double fCenterx) {
        this.fCenterx = fCenterx;
    }

    /**
     * As in TbYdjcFw, the centre coordinates are stored separately from fShape, and nothing here
     * keeps them in step.
     */
    public Double getFCentery() {
        return fCentery;
    }

    public void setFCentery(Double fCentery) {
        this.fCentery = fCentery;
    }
}
