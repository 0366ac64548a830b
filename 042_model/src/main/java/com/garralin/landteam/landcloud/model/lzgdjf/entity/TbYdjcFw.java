/*
 * Maps one row of table tb_ydjc_fw to a JPA entity with a String key, and carries it to and from
 * JSON through Jackson. Each column field has a plain getter and setter, with no logic or
 * validation between them, so any value a caller sets is what gets persisted or serialized. Date
 * columns get a fixed Jackson pattern in the GMT+8 zone, on both the field and its getter. One
 * extra field, xzqhmc, travels with the object but is never stored.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tb_ydjc_fw")
public class TbYdjcFw implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_tbid")
    private String fTbid;

    // 行政区代码
    @Column(name = "f_xzqdmsys")
    private String fXzqdmsys;

    // 图斑面积
    @Column(name = "f_tbmj")
    private Double fTbmj;

    // 地块号
    @Column(name = "f_dkh")
    private String fDkh;

    @Column(name = "f_dkfzh")
    private String fDkfzh;

    /**
     * Area-like numeric columns use the Double wrapper instead of double, so a NULL column reads
     * back as null rather than 0.0. Callers doing arithmetic must therefore handle null.
     */
    @Column(name = "f_zyjjbntmj")
    private Double fZyjjbntmj;

    @Column(name = "f_zgdmj")
    private Double fZgdmj;

    @Column(name = "f_wfzt")
    private String fWfzt;

    /**
     * Coded columns use the Integer wrapper, so an unset code stays null instead of defaulting to
     * 0. The meaning of each code value is not defined in this class.
     */
    @Column(name = "f_wfztxz")
    private Integer fWfztxz;

    @Column(name = "f_jsxz")
    private Integer fJsxz;

    // 违法类型
    @Column(name = "f_wflx")
    private Integer fWflx;

    @Column(name = "f_ccqk")
    private Integer fCcqk;

    @Column(name = "f_sfyjqtbmcl")
    private Integer fSfyjqtbmcl;

    // 移交时间
    @Column(name = "f_yjsj")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date fYjsj;

    // 处理结果
    @Column(name = "f_cljg")
    private String fCljg;

    @Column(name = "f_flaclsm")
    private String fFlaclsm;

    @Column(name = "f_hftdymmj")
    private Double fHftdymmj;

    @Column(name = "f_ccjzwmj")
    private Double fCcjzwmj;

    @Column(name = "f_fgdwmj")
    private Double fFgdwmj;

    /**
     * Date-only columns are written as yyyy-MM-dd in the GMT+8 zone, which drops the time of day.
     * For example, an instant at 20:00 UTC is 04:00 the next day in GMT+8, so it is written as the
     * following calendar date. On input, a bare yyyy-MM-dd string parses to midnight GMT+8.
     */
    @Column(name = "f_fgdwsj")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date fFgdwsj;

    @Column(name = "f_fgrdjg")
    private String fFgrdjg;

    @Column(name = "f_ysfzr")
    private String fYsfzr;

    @Column(name = "f_sfxcfx")
    private Integer fSfxcfx;

    @Column(name = "f_fxsj")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date fFxsj;

    @Column(name = "f_sfxdtgtzs")
    private Integer fSfxdtgtzs;

    @Column(name = "f_xdsj")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date fXdsj;

    @Column(name = "f_sfbg")
    private Integer fSfbg;

    // 变更时间
    @Column(name = "f_bgsj")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date fBgsj;

    // 文号
    @Column(name = "f_wh")
    private String fWh;

    @Column(name = "f_sfbtjtz")
    private Integer fSfbtjtz;

    // 上报时间
    @Column(name = "f_sbsj")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date fSbsj;

    // 序号
    @Column(name = "f_xh")
    private String fXh;

    @Column(name = "f_sflzdw")
    private Integer fSflzdw;

    @Column(name = "f_sfzglsdw")
    private Integer fSfzglsdw;

    // 备注
    @Column(name = "f_bz")
    private String fBz;

    @Column(name = "f_wrryname")
    private String fWrryname;

    @Column(name = "f_sign")
    private String fSign;

    /**
     * Unlike the date-only columns, this one keeps hours, minutes and seconds in its JSON form,
     * still rendered in GMT+8.
     */
    @Column(name = "f_submittime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date fSubmittime;

    @Column(name = "f_status")
    private Integer fStatus;

    @Column(name = "f_ismian")
    private Integer fIsmian;

    @Column(name = "f_isdel")
    private Integer fIsdel;

    /**
     * The shape is held as plain text and is neither parsed nor checked here. Any geometry
     * handling happens wherever the string is read.
     */
    @Column(name = "f_shape")
    private String fShape;

    @Column(name = "f_sfdc")
    private Integer fSfdc;

    @Column(name = "f_requestid")
    private String fRequestid;

    // 经度
    @Column(name = "f_centerx")
    private Double fCenterx;

    // 纬度
    @Column(name = "f_centery")
    private Double fCentery;

    @Transient
    private String xzqhmc;

    /**
     * This accessor keeps a lowercase f after get, unlike getFId and most others here. Bean-based
     * tools therefore derive a differently cased property name for it, and switching between the
     * two styles changes the name under which the value appears in JSON.
     */
    public String getfRequestid() {
        return fRequestid;
    }

    public void setfRequestid(String fRequestid) {
        this.fRequestid = fRequestid;
    }

    public Integer getfSfdc() {
        return fSfdc;
    }

    public void setfSfdc(Integer fSfdc) {
        this.fSfdc = fSfdc;
    }

    /**
     * This returns only what was last set on the transient field. It is null for an entity freshly
     * read from the table.
     */
    public String getXzqhmc() {
        return xzqhmc;
    }

    public void setXzqhmc(String xzqhmc) {
        this.xzqhmc = xzqhmc;
    }

    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getFTbid() {
        return fTbid;
    }

    public void setFTbid(String fTbid) {
        this.fTbid = fTbid;
    }

    public String getFXzqdmsys() {
        return fXzqdmsys;
    }

    public void setFXzqdmsys(String fXzqdmsys) {
        this.fXzqdmsys = fXzqdmsys;
    }

    public Double getFTbmj() {
        return fTbmj;
    }

    public void setFTbmj(Double fTbmj) {
        this.fTbmj = fTbmj;
    }

    public String getFDkh() {
        return fDkh;
    }

    public void setFDkh(String fDkh) {
        this.fDkh = fDkh;
    }

    public String getFDkfzh() {
        return fDkfzh;
    }

    public void setFDkfzh(String fDkfzh) {
        this.fDkfzh = fDkfzh;
    }

    public Double getFZyjjbntmj() {
        return fZyjjbntmj;
    }

    public void setFZyjjbntmj(Double fZyjjbntmj) {
        this.fZyjjbntmj = fZyjjbntmj;
    }

    public Double getFZgdmj() {
        return fZgdmj;
    }

    public void setFZgdmj(Double fZgdmj) {
        this.fZgdmj = fZgdmj;
    }

    public String getFWfzt() {
        return fWfzt;
    }

    public void setFWfzt(String fWfzt) {
        this.fWfzt = fWfzt;
    }

    public Integer getFWfztxz() {
        return fWfztxz;
    }

    public void setFWfztxz(Integer fWfztxz) {
        this.fWfztxz = fWfztxz;
    }

    public Integer getFJsxz() {
        return fJsxz;
    }

    public void setFJsxz(Integer fJsxz) {
        this.fJsxz = fJsxz;
    }

    public Integer getFWflx() {
        return fWflx;
    }

    public void setFWflx(Integer fWflx) {
        this.fWflx = fWflx;
    }

    public Integer getFCcqk() {
        return fCcqk;
    }

    public void setFCcqk(Integer fCcqk) {
        this.fCcqk = fCcqk;
    }

    public Integer getFSfyjqtbmcl() {
        return fSfyjqtbmcl;
    }

    public void setFSfyjqtbmcl(Integer fSfyjqtbmcl) {
        this.fSfyjqtbmcl = fSfyjqtbmcl;
    }

    /**
     * The format is repeated on the getter because Jackson builds the output property from this
     * method, whose name is cased differently from the field. This ensures serialization uses the
     * date-only pattern whether or not Jackson pairs the getter with the annotated field.
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    public Date getFYjsj() {
        return fYjsj;
    }

    public void setFYjsj(Date fYjsj) {
        this.fYjsj = fYjsj;
    }

    public String getFCljg() {
        return fCljg;
    }

    public void setFCljg(String fCljg) {
        this.fCljg = fCljg;
    }

    public String getFFlaclsm() {
        return fFlaclsm;
    }

    public void setFFlaclsm(String fFlaclsm) {
        this.fFlaclsm = fFlaclsm;
    }

    public Double getFHftdymmj() {
        return fHftdymmj;
    }

    public void setFHftdymmj(Double fHftdymmj) {
        this.fHftdymmj = fHftdymmj;
    }

    public Double getFCcjzwmj() {
        return fCcjzwmj;
    }

    public void setFCcjzwmj(Double fCcjzwmj) {
        this.fCcjzwmj = fCcjzwmj;
    }

    public Double getFFgdwmj() {
        return fFgdwmj;
    }

    public void setFFgdwmj(Double fFgdwmj) {
        this.fFgdwmj = fFgdwmj;
    }

    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    public Date getFFgdwsj() {
        return fFgdwsj;
    }

    public void setFFgdwsj(Date fFgdwsj) {
        this.fFgdwsj = fFgdwsj;
    }

    public String getFFgrdjg() {
        return fFgrdjg;
    }

    public void setFFgrdjg(String fFgrdjg) {
        this.fFgrdjg = fFgrdjg;
    }

    public String getFYsfzr() {
        return fYsfzr;
    }

    public void setFYsfzr(String fYsfzr) {
        this.fYsfzr = fYsfzr;
    }

    public Integer getFSfxcfx() {
        return fSfxcfx;
    }

    public void setFSfxcfx(Integer fSfxcfx) {
        this.fSfxcfx = fSfxcfx;
    }

    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    public Date getFFxsj() {
        return fFxsj;
    }

    public void setFFxsj(Date fFxsj) {
        this.fFxsj = fFxsj;
    }

    public Integer getFSfxdtgtzs() {
        return fSfxdtgtzs;
    }

    public void setFSfxdtgtzs(Integer fSfxdtgtzs) {
        this.fSfxdtgtzs = fSfxdtgtzs;
    }

    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    public Date getFXdsj() {
        return fXdsj;
    }

    public void setFXdsj(Date fXdsj) {
        this.fXdsj = fXdsj;
    }

    public Integer getFSfbg() {
        return fSfbg;
    }

    public void setFSfbg(Integer fSfbg) {
        this.fSfbg = fSfbg;
    }

    /**
     * Same repeated date-only format as the other date getters, so this column is also written
     * without a time part.
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    public Date getFBgsj() {
        return fBgsj;
    }

    public void setFBgsj(Date fBgsj) {
        this.fBgsj = fBgsj;
    }

    public String getFWh() {
        return fWh;
    }

    public void setFWh(String fWh) {
        this.fWh = fWh;
    }

    public Integer getFSfbtjtz() {
        return fSfbtjtz;
    }

    public void setFSfbtjtz(Integer fSfbtjtz) {
        this.fSfbtjtz = fSfbtjtz;
    }

    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    public Date getFSbsj() {
        return fSbsj;
    }

    public void setFSbsj(Date fSbsj) {
        this.fSbsj = fSbsj;
    }

    public String getFXh() {
        return fXh;
    }

    public void setFXh(String fXh) {
        this.fXh = fXh;
    }

    public Integer getFSflzdw() {
        return fSflzdw;
    }

    public void setFSflzdw(Integer fSflzdw) {
        this.fSflzdw = fSflzdw;
    }

    public Integer getFSfzglsdw() {
        return fSfzglsdw;
    }

    public void setFSfzglsdw(Integer fSfzglsdw) {
        this.fSfzglsdw = fSfzglsdw;
    }

    public String getFBz() {
        return fBz;
    }

    public void setFBz(String fBz) {
        this.fBz = fBz;
    }

    public String getFWrryname() {
        return fWrryname;
    }

    public void setFWrryname(String fWrryname) {
        this.fWrryname = fWrryname;
    }

    public String getFSign() {
        return fSign;
    }

    public void setFSign(String fSign) {
        this.fSign = fSign;
    }

    /**
     * The getter repeats the full timestamp pattern for the same reason as the date getters.
     * Without it, the output could fall back to Jackson's default Date handling.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    public Date getFSubmittime() {
        return fSubmittime;
    }

    public void setFSubmittime(Date fSubmittime) {
        this.fSubmittime = fSubmittime;
    }

    public Integer getFStatus() {
        return fStatus;
    }

    public void setFStatus(Integer fStatus) {
        this.fStatus = fStatus;
    }

    public Integer getFIsmian() {
        return fIsmian;
    }

    public void setFIsmian(Integer fIsmian) {
        this.fIsmian = fIsmian;
    }

    public Integer getFIsdel() {
        return fIsdel;
    }

    public void setFIsdel(Integer fIsdel) {
        this.fIsdel = fIsdel;
    }

    public String getFShape() {
        return fShape;
    }

    public void setFShape(String fShape) {
        this.fShape = fShape;
    }

    /**
     * The centre coordinates are independent columns. Nothing here derives them from fShape or
     * keeps the two consistent when either one is set.
     */
    public Double getFCenterx() {
        return fCenterx;
    }

    public void setFCenterx(Double fCenterx) {
        this.fCenterx = fCenterx;
    }

    public Double getFCentery() {
        return fCentery;
    }

    public void setFCentery(Double fCentery) {
        this.fCentery = fCentery;
    }
}
