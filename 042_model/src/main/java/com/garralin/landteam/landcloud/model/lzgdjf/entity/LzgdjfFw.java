/*
 * Maps one row of table tb_lzgdjf_fw to a JPA entity with a String primary key, and exposes every
 * column through a plain getter and setter pair. Numeric columns use wrapper types, so a NULL in
 * the database arrives as null rather than zero. Four fields are @Transient and exist only on the
 * in-memory object, while the AppMedia set is loaded lazily through a join column that sits on the
 * media side. Instances come either from the provider through the no-argument constructor or from
 * the positional all-argument constructor, and no method checks or derives any value.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="tb_lzgdjf_fw")
public class LzgdjfFw implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String id;
    //数据编号
    @Column(name = "f_sjbh")
    private String sjbh;
    //图斑id
    @Column(name = "f_tbid")
    private String tbid;
    //房屋编号
    @Column(name = "f_fwbh")
    private String fwbh;
    //房屋坐落
    @Column(name = "f_fwzl")
    private String fwzl;
    //建设类型
    @Column(name = "f_jslx")
    private Integer jslx;
    //房屋面积
    @Column(name = "f_fwmj")
    private Double fwmj;
    //房屋类型
    @Column(name = "f_fwlx")
    private Integer fwlx;
    //项目名称
    @Column(name = "f_xmmc")
    private String xmmc;
    //个人姓名
    @Column(name = "f_grxm")
    private String grxm;
    //个人身份
    @Column(name = "f_grsf")
    private String grsf;
    //是否搬迁超迁
    @Column(name = "f_sfbccm")
    private Integer sfbccm;
    //单位名称(企业)
    @Column(name = "f_dwmc")
    private String dwmc;
    //土地利用
    @Column(name = "f_tdly")
    private String tdly;
    //缴费原因
    @Column(name = "f_jfyy")
    private String jfyy;
    //开工时间
    @Column(name = "f_kgsj")
    private String kgsj;
    //房屋是否存续
    @Column(name = "f_fwsfcs")
    private String fwsfcs;
    //是否符合一户一宅
    @Column(name = "f_sffhyhyz")
    private String sffhyhyz;
    //一户多宅原因
    @Column(name = "f_yhdzyy")
    private Integer yhdzyy;
    //房屋宗地面积
    @Column(name = "f_fwzdmj")
    private Double fwzdmj;
    //占用耕地面积
    @Column(name = "f_zygdmj")
    private Double zygdmj;
    //占用永久基本农田面积
    @Column(name = "f_zyyjjbntmj")
    private Double zyyjjbntmj;
    //土地权证已确定无争宅基地 面积
    @Column(name = "f_ccbdqzjdmzmj")
    private Double ccbdqzjdmzmj;
    //占用耕地类型
    @Column(name = "f_zygdlx")
    private Integer zygdlx;
    //是符合乡村建设规划
    @Column(name = "f_sffhcxgh")
    private String sffhcxgh;
    //是符合土地利用总体规划
    @Column(name = "f_sffhtdlyztghqk")
    private String sffhtdlyztghqk;
    //用地手续情况
    @Column(name = "f_ydsxqk")
    private Integer ydsxqk;
    //未依法办理用地手续的原因
    @Column(name = "f_myhfhgydsxyy")
    private Integer myhfhgydsxyy;
    //是否纵册行政处罚
    @Column(name = "f_sfzcxzcf")
    private Integer sfzcxzcf;
    //是否申请法院强制执行
    @Column(name = "f_sfsqfyqzzx")
    private Integer sfsqfyqzzx;
    //法院是否受理
    @Column(name = "f_fysfsl")
    private Integer fysfsl;
    //不测说明
    @Column(name = "f_bcsm")
    private String bcsm;
    //签名URL
    @Column(name = "f_sign")
    private String sign;
    //户籍编号
    @Column(name = "f_hjbh")
    private String hjbh;
    //房屋用途
    @Column(name = "f_fwyt")
    private String fwyt;
    //建设状态名称
    @Column(name = "f_jsztmc")
    private String jsztmc;
    //建设状态现状
    @Column(name = "f_jszt_xz")
    private String jszt_xz;
    //是否盘点项目
    @Column(name = "f_sffpxm")
    private Integer sffpxm;
    //是否省级部门有求余情
    @Column(name = "f_sfsjbmymqyq")
    private Integer sfsjbmymqyq;
    //部门名称
    @Column(name = "f_bmmc")
    private String bmmc;
    //流域情况
    @Column(name = "f_lyqk")
    private String lyqk;
    //一标四库或处罚单上存续物
    @Column(name = "f_ybcncpdscxg")
    private Integer ybcncpdscxg;
    //空间位置
    @Column(name = "f_shape")
    private String shape;
    //调查日期
    @Column(name = "f_createtime")
    private String createTime;
    //调查经度
    @Column(name = "f_lon")
    private Double lon;
    //调查纬度
    @Column(name = "f_lat")
    private Double lat;
    //导出
    @Column(name = "f_dcrymc")
    private String dcrymc;
    //导出时间
    @Column(name = "f_dcsj")
    private String dcsj;
    //请求id
    @Column(name = "f_requestid")
    private String requestId;
    //是否要重拍
    @Column(name = "f_needhc")
    private Integer needhc;
    //更新时间
    @Column(name = "f_updatetime")
    private String updatetime;
    //矫正后的位置
    @Column(name = "f_shape_g")
    private String shape_g;
    //矫正后的经度
    @Column(name = "f_lon_g")
    private Double lon_g;
    //矫正后的纬度
    @Column(name = "f_lat_g")
    private Double lat_g;
    //是否主要房屋
    @Column(name = "f_ismain")
    private Integer ismain;
    //行政区代码
    @Column(name = "f_xzqdm")
    private String xzqdm;
    //提交时间
    @Column(name = "f_submittime")
    private String submittime;
    //数据批次
    @Column(name = "f_sjpc")
    private String sjpc;
    //数据状态
    @Column(name = "f_status")
    private Integer status;
    //核实结果
    @Column(name = "f_hsjg")
    private String hsjg;
    //乡镇街道
    @Transient
    private String xzjd;
    //村属区
    @Transient
    private String csq;
    //组
    @Column(name = "f_zu")
    private String ztxt;
    //门牌号
    @Column(name = "f_mph")
    private String mph;
    //用地手续情况
    @Column(name = "f_ydsxqkstr")
    private String ydsxqkstr;
    //行政区代码体系
    @Column(name = "f_xzqdmsys")
    private String xzqdmsys;
    //state
    @Column(name = "f_state")
    private Integer state;
    //用户id
    @Column(name = "f_operuid")
    private Long operuid;
    //操作时间
    @Column(name = "f_opertime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date opertime;
    //证件号
    @Column(name = "f_idcard")
    private String idcard;
    //图片
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name="f_galleryid",referencedColumnName="f_id")//关联字段
    private Set<AppMedia> appMedia;
    //type
    @Column(name = "f_type")
    private String type;
    //是否绘制图斑绑定
    @Column(name = "f_sfhjsjxz")
    private String sfhjsjxz;
    //标识面拍房屋原因
    @Column(name = "f_bsympfwyy")
    private Integer bsympfwyy;
    //房屋编号
    @Column(name = "f_nfwbh")
    private String nfwbh;
    //核实说明
    @Column(name = "f_hssm")
    private String hssm;
    /**
     * Stored as free text in f_fwsh with no format enforced. It is separate from the fwbh, nfwbh
     * and xgfwbh columns, and nothing in this class keeps those values consistent with one
     * another.
     */
    @Column(name = "f_fwsh")
    private String fwsh;
    //修改后分户编码
    @Column(name = "f_xgfwbh")
    private String xgfwbh;
    //质检状态
    @Column(name = "f_qcstatus")
    private Integer qcstatus;
    //质检结果
    @Column(name = "f_qcresult")
    private String qcresult;
    /**
     * Like every String column here, f_xgcdm accepts any value, including an empty string, and is
     * written exactly as set.
     */
    @Column(name = "f_xgcdm")
    private String xgcdm;
    /**
     * Text column f_gjbh, stored and returned unchanged by its accessors.
     */
    @Column(name = "f_gjbh")
    private String gjbh;
    /**
     * Integer flag column f_sfxz. A database NULL stays null, so callers comparing it must not
     * unbox it directly.
     */
    @Column(name = "f_sfxz")
    private Integer sfxz;
    /**
     * The f_xzsj time is kept as a String, not a Date, so no date pattern or time zone is applied
     * to it, unlike opertime.
     */
    @Column(name = "f_xzsj")
    private String xzsj;
    @Column(name = "f_lock")
    private Integer lock;
    @Transient
    private String tbbh;
    /**
     * Also transient: mpjg exists only on the Java object and is lost once the instance is
     * discarded or reloaded.
     */
    @Transient
    private Integer mpjg;

    /**
     * Returns the key stored in f_id, which AppMedia rows also reference. It is null on a directly
     * built instance until setId or the all-argument constructor supplies it.
     */
    public String getId() {
        return this.id;
    }

    public String getSjbh() {
        return this.sjbh;
    }

    public String getTbid() {
        return this.tbid;
    }

    public String getFwbh() {
        return this.fwbh;
    }

    public String getFwzl() {
        return this.fwzl;
    }

    public Integer getJslx() {
        return this.jslx;
    }

    /**
     * Area values are boxed Doubles, so a missing area comes back as null. Code that sums fwmj
     * over many rows must therefore skip nulls instead of relying on 0.0.
     */
    public Double getFwmj() {
        return this.fwmj;
    }

    public Integer getFwlx() {
        return this.fwlx;
    }

    public String getXmmc() {
        return this.xmmc;
    }

    public String getGrxm() {
        return this.grxm;
    }

    public String getGrsf() {
        return this.grsf;
    }

    public Integer getSfbccm() {
        return this.sfbccm;
    }

    public String getDwmc() {
        return this.dwmc;
    }

    public String getTdly() {
        return this.tdly;
    }

    public String getJfyy() {
        return this.jfyy;
    }

    public String getKgsj() {
        return this.kgsj;
    }

    public String getFwsfcs() {
        return this.fwsfcs;
    }

    public String getSffhyhyz() {
        return this.sffhyhyz;
    }

    public Integer getYhdzyy() {
        return this.yhdzyy;
    }

    public Double getFwzdmj() {
        return this.fwzdmj;
    }

    public Double getZygdmj() {
        return this.zygdmj;
    }

    public Double getZyyjjbntmj() {
        return this.zyyjjbntmj;
    }

    public Double getCcbdqzjdmzmj() {
        return this.ccbdqzjdmzmj;
    }

    public Integer getZygdlx() {
        return this.zygdlx;
    }

    public String getSffhcxgh() {
        return this.sffhcxgh;
    }

    public String getSffhtdlyztghqk() {
        return this.sffhtdlyztghqk;
    }

    public Integer getYdsxqk() {
        return this.ydsxqk;
    }

    public Integer getMyhfhgydsxyy() {
        return this.myhfhgydsxyy;
    }

    public Integer getSfzcxzcf() {
        return this.sfzcxzcf;
    }

    public Integer getSfsqfyqzzx() {
        return this.sfsqfyqzzx;
    }

    public Integer getFysfsl() {
        return this.fysfsl;
    }

    public String getBcsm() {
        return this.bcsm;
    }

    public String getSign() {
        return this.sign;
    }

    public String getHjbh() {
        return this.hjbh;
    }

    public String getFwyt() {
        return this.fwyt;
    }

    public String getJsztmc() {
        return this.jsztmc;
    }

    public String getJszt_xz() {
        return this.jszt_xz;
    }

    public Integer getSffpxm() {
        return this.sffpxm;
    }

    public Integer getSfsjbmymqyq() {
        return this.sfsjbmymqyq;
    }

    public String getBmmc() {
        return this.bmmc;
    }

    public String getLyqk() {
        return this.lyqk;
    }

    public Integer getYbcncpdscxg() {
        return this.ybcncpdscxg;
    }

    public String getShape() {
        return this.shape;
    }

    /**
     * createTime, updatetime and submittime are kept as Strings. Sorting or comparing them is
     * textual, and it only matches chronological order if every writer uses the same fixed-width
     * layout.
     */
    public String getCreateTime() {
        return this.createTime;
    }

    /**
     * Returns the longitude held in f_lon. The lon_g and lat_g pair lives in separate columns, and
     * nothing here converts one pair into the other, so updating one pair leaves the other as it
     * was.
     */
    public Double getLon() {
        return this.lon;
    }

    public Double getLat() {
        return this.lat;
    }

    public String getDcrymc() {
        return this.dcrymc;
    }

    public String getDcsj() {
        return this.dcsj;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public Integer getNeedhc() {
        return this.needhc;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    /**
     * shape and shape_g are independent String columns. This class does not parse either one as
     * geometry, so malformed text is only noticed by whatever reads it later.
     */
    public String getShape_g() {
        return this.shape_g;
    }

    public Double getLon_g() {
        return this.lon_g;
    }

    public Double getLat_g() {
        return this.lat_g;
    }

    public Integer getIsmain() {
        return this.ismain;
    }

    public String getXzqdm() {
        return this.xzqdm;
    }

    public String getSubmittime() {
        return this.submittime;
    }

    public String getSjpc() {
        return this.sjpc;
    }

    /**
     * status, state and qcstatus are three separate Integer columns, and each can be null. A check
     * like getStatus() == 1 throws NullPointerException when the column is NULL, while
     * Integer.valueOf(1).equals(getStatus()) simply returns false.
     */
    public Integer getStatus() {
        return this.status;
    }

    public String getHsjg() {
        return this.hsjg;
    }

    public String getXzjd() {
        return this.xzjd;
    }

    public String getCsq() {
        return this.csq;
    }

    /**
     * The property is named ztxt but maps to column f_zu, so JPQL and criteria queries must use
     * ztxt while native SQL must use f_zu.
     */
    public String getZtxt() {
        return this.ztxt;
    }

    public String getMph() {
        return this.mph;
    }

    /**
     * ydsxqkstr sits in its own column beside the Integer ydsxqk, and writing one does not update
     * the other.
     */
    public String getYdsxqkstr() {
        return this.ydsxqkstr;
    }

    public String getXzqdmsys() {
        return this.xzqdmsys;
    }

    public Integer getState() {
        return this.state;
    }

    public Long getOperuid() {
        return this.operuid;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that mutates it, for example
     * with setTime, changes this entity's field directly.
     */
    public Date getOpertime() {
        return this.opertime;
    }

    public String getIdcard() {
        return this.idcard;
    }

    /**
     * The set is lazy, so its contents load on first access and need an open persistence context;
     * touching it after the session closes can fail. The live set is returned, so adding to or
     * removing from it alters the association seen at the next flush.
     */
    public Set<AppMedia> getAppMedia() {
        return this.appMedia;
    }

    public String getType() {
        return this.type;
    }

    public String getSfhjsjxz() {
        return this.sfhjsjxz;
    }

    public Integer getBsympfwyy() {
        return this.bsympfwyy;
    }

    public String getNfwbh() {
        return this.nfwbh;
    }

    public String getHssm() {
        return this.hssm;
    }

    public String getFwsh() {
        return this.fwsh;
    }

    public String getXgfwbh() {
        return this.xgfwbh;
    }

    public Integer getQcstatus() {
        return this.qcstatus;
    }

    public String getQcresult() {
        return this.qcresult;
    }

    public String getXgcdm() {
        return this.xgcdm;
    }

    public String getGjbh() {
        return this.gjbh;
    }

    public Integer getSfxz() {
        return this.sfxz;
    }

    public String getXzsj() {
        return this.xzsj;
    }

    public Integer getLock() {
        return this.lock;
    }

    /**
     * Returns only what was set in memory during this object's life. The value never comes from
     * the database because the field is transient.
     */
    public String getTbbh() {
        return this.tbbh;
    }

    public Integer getMpjg() {
        return this.mpjg;
    }

    /**
     * Intended for new instances, because JPA does not support changing the primary key of an
     * entity that is already managed. The value also links the AppMedia rows through f_galleryid.
     */
    public void setId(final String id) {
        this.id = id;
    }

    public void setSjbh(final String sjbh) {
        this.sjbh = sjbh;
    }

    public void setTbid(final String tbid) {
        this.tbid = tbid;
    }

    public void setFwbh(final String fwbh) {
        this.fwbh = fwbh;
    }

    public void setFwzl(final String fwzl) {
        this.fwzl = fwzl;
    }

    public void setJslx(final Integer jslx) {
        this.jslx = jslx;
    }

    public void setFwmj(final Double fwmj) {
        this.fwmj = fwmj;
    }

    public void setFwlx(final Integer fwlx) {
        this.fwlx = fwlx;
    }

    public void setXmmc(final String xmmc) {
        this.xmmc = xmmc;
    }

    public void setGrxm(final String grxm) {
        this.grxm = grxm;
    }

    public void setGrsf(final String grsf) {
        this.grsf = grsf;
    }

    public void setSfbccm(final Integer sfbccm) {
        this.sfbccm = sfbccm;
    }

    public void setDwmc(final String dwmc) {
        this.dwmc = dwmc;
    }

    public void setTdly(final String tdly) {
        this.tdly = tdly;
    }

    public void setJfyy(final String jfyy) {
        this.jfyy = jfyy;
    }

    public void setKgsj(final String kgsj) {
        this.kgsj = kgsj;
    }

    public void setFwsfcs(final String fwsfcs) {
        this.fwsfcs = fwsfcs;
    }

    public void setSffhyhyz(final String sffhyhyz) {
        this.sffhyhyz = sffhyhyz;
    }

    public void setYhdzyy(final Integer yhdzyy) {
        this.yhdzyy = yhdzyy;
    }

    public void setFwzdmj(final Double fwzdmj) {
        this.fwzdmj = fwzdmj;
    }

    public void setZygdmj(final Double zygdmj) {
        this.zygdmj = zygdmj;
    }

    public void setZyyjjbntmj(final Double zyyjjbntmj) {
        this.zyyjjbntmj = zyyjjbntmj;
    }

    public void setCcbdqzjdmzmj(final Double ccbdqzjdmzmj) {
        this.ccbdqzjdmzmj = ccbdqzjdmzmj;
    }

    public void setZygdlx(final Integer zygdlx) {
        this.zygdlx = zygdlx;
    }

    public void setSffhcxgh(final String sffhcxgh) {
        this.sffhcxgh = sffhcxgh;
    }

    public void setSffhtdlyztghqk(final String sffhtdlyztghqk) {
        this.sffhtdlyztghqk = sffhtdlyztghqk;
    }

    public void setYdsxqk(final Integer ydsxqk) {
        this.ydsxqk = ydsxqk;
    }

    public void setMyhfhgydsxyy(final Integer myhfhgydsxyy) {
        this.myhfhgydsxyy = myhfhgydsxyy;
    }

    public void setSfzcxzcf(final Integer sfzcxzcf) {
        this.sfzcxzcf = sfzcxzcf;
    }

    public void setSfsqfyqzzx(final Integer sfsqfyqzzx) {
        this.sfsqfyqzzx = sfsqfyqzzx;
    }

    public void setFysfsl(final Integer fysfsl) {
        this.fysfsl = fysfsl;
    }

    public void setBcsm(final String bcsm) {
        this.bcsm = bcsm;
    }

    public void setSign(final String sign) {
        this.sign = sign;
    }

    public void setHjbh(final String hjbh) {
        this.hjbh = hjbh;
    }

    public void setFwyt(final String fwyt) {
        this.fwyt = fwyt;
    }

    public void setJsztmc(final String jsztmc) {
        this.jsztmc = jsztmc;
    }

    public void setJszt_xz(final String jszt_xz) {
        this.jszt_xz = jszt_xz;
    }

    public void setSffpxm(final Integer sffpxm) {
        this.sffpxm = sffpxm;
    }

    public void setSfsjbmymqyq(final Integer sfsjbmymqyq) {
        this.sfsjbmymqyq = sfsjbmymqyq;
    }

    public void setBmmc(final String bmmc) {
        this.bmmc = bmmc;
    }

    public void setLyqk(final String lyqk) {
        this.lyqk = lyqk;
    }

    public void setYbcncpdscxg(final Integer ybcncpdscxg) {
        this.ybcncpdscxg = ybcncpdscxg;
    }

    public void setShape(final String shape) {
        this.shape = shape;
    }

    public void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }

    public void setLon(final Double lon) {
        this.lon = lon;
    }

    public void setLat(final Double lat) {
        this.lat = lat;
    }

    public void setDcrymc(final String dcrymc) {
        this.dcrymc = dcrymc;
    }

    public void setDcsj(final String dcsj) {
        this.dcsj = dcsj;
    }

    public void setRequestId(final String requestId) {
        this.requestId = requestId;
    }

    public void setNeedhc(final Integer needhc) {
        this.needhc = needhc;
    }

    public void setUpdatetime(final String updatetime) {
        this.updatetime = updatetime;
    }

    public void setShape_g(final String shape_g) {
        this.shape_g = shape_g;
    }

    public void setLon_g(final Double lon_g) {
        this.lon_g = lon_g;
    }

    public void setLat_g(final Double lat_g) {
        this.lat_g = lat_g;
    }

    public void setIsmain(final Integer ismain) {
        this.ismain = ismain;
    }

    public void setXzqdm(final String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setSubmittime(final String submittime) {
        this.submittime = submittime;
    }

    public void setSjpc(final String sjpc) {
        this.sjpc = sjpc;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setHsjg(final String hsjg) {
        this.hsjg = hsjg;
    }

    /**
     * Setting this transient field affects only the Java object; no column is updated on flush.
     */
    public void setXzjd(final String xzjd) {
        this.xzjd = xzjd;
    }

    public void setCsq(final String csq) {
        this.csq = csq;
    }

    public void setZtxt(final String ztxt) {
        this.ztxt = ztxt;
    }

    public void setMph(final String mph) {
        this.mph = mph;
    }

    public void setYdsxqkstr(final String ydsxqkstr) {
        this.ydsxqkstr = ydsxqkstr;
    }

    public void setXzqdmsys(final String xzqdmsys) {
        this.xzqdmsys = xzqdmsys;
    }

    public void setState(final Integer state) {
        this.state = state;
    }

    public void setOperuid(final Long operuid) {
        this.operuid = operuid;
    }

    /**
     * The same pattern and fixed GMT+8 zone appear on the field. Incoming text must use that
     * layout, with a space between date and time, and is read as GMT+8 whatever the server's
     * default zone is; text in any other layout fails to parse.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setOpertime(final Date opertime) {
        this.opertime = opertime;
    }

    public void setIdcard(final String idcard) {
        this.idcard = idcard;
    }

    /**
     * No cascade is declared on the association, so new AppMedia objects placed in this set must
     * be persisted on their own. The set passed in is stored by reference, not copied.
     */
    public void setAppMedia(final Set<AppMedia> appMedia) {
        this.appMedia = appMedia;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setSfhjsjxz(final String sfhjsjxz) {
        this.sfhjsjxz = sfhjsjxz;
    }

    public void setBsympfwyy(final Integer bsympfwyy) {
        this.bsympfwyy = bsympfwyy;
    }

    public void setNfwbh(final String nfwbh) {
        this.nfwbh = nfwbh;
    }

    public void setHssm(final String hssm) {
        this.hssm = hssm;
    }

    public void setFwsh(final String fwsh) {
        this.fwsh = fwsh;
    }

    public void setXgfwbh(final String xgfwbh) {
        this.xgfwbh = xgfwbh;
    }

    public void setQcstatus(final Integer qcstatus) {
        this.qcstatus = qcstatus;
    }

    public void setQcresult(final String qcresult) {
        this.qcresult = qcresult;
    }

    public void setXgcdm(final String xgcdm) {
        this.xgcdm = xgcdm;
    }

    public void setGjbh(final String gjbh) {
        this.gjbh = gjbh;
    }

    public void setSfxz(final Integer sfxz) {
        this.sfxz = sfxz;
    }

    public void setXzsj(final String xzsj) {
        this.xzsj = xzsj;
    }

    public void setLock(final Integer lock) {
        this.lock = lock;
    }

    public void setTbbh(final String tbbh) {
        this.tbbh = tbbh;
    }

    public void setMpjg(final Integer mpjg) {
        this.mpjg = mpjg;
    }

    /**
     * Positional all-argument constructor whose parameters follow the field declaration order
     * exactly. Many neighbouring parameters share a type, such as the long runs of String, so two
     * swapped arguments still compile and silently land in the wrong columns.
     */
    public LzgdjfFw(final String id, final String sjbh, final String tbid, final String fwbh, final String fwzl, final Integer jslx, final Double fwmj, final Integer fwlx, final String xmmc, final String grxm, final String grsf, final Integer sfbccm, final String dwmc, final String tdly, final String jfyy, final String kgsj, final String fwsfcs, final String sffhyhyz, final Integer yhdzyy, final Double fwzdmj, final Double zygdmj, final Double zyyjjbntmj, final Double ccbdqzjdmzmj, final Integer zygdlx, final String sffhcxgh, final String sffhtdlyztghqk, final Integer ydsxqk, final Integer myhfhgydsxyy, final Integer sfzcxzcf, final Integer sfsqfyqzzx, final Integer fysfsl, final String bcsm, final String sign, final String hjbh, final String fwyt, final String jsztmc, final String jszt_xz, final Integer sffpxm, final Integer sfsjbmymqyq, final String bmmc, final String lyqk, final Integer ybcncpdscxg, final String shape, final String createTime, final Double lon, final Double lat, final String dcrymc, final String dcsj, final String requestId, final Integer needhc, final String updatetime, final String shape_g, final Double lon_g, final Double lat_g, final Integer ismain, final String xzqdm, final String submittime, final String sjpc, final Integer status, final String hsjg, final String xzjd, final String csq, final String ztxt, final String mph, final String ydsxqkstr, final String xzqdmsys, final Integer state, final Long operuid, final Date opertime, final String idcard, final Set<AppMedia> appMedia, final String type, final String sfhjsjxz, final Integer bsympfwyy, final String nfwbh, final String hssm, final String fwsh, final String xgfwbh, final Integer qcstatus, final String qcresult, final String xgcdm, final String gjbh, final Integer sfxz, final String xzsj, final Integer lock, final String tbbh, final Integer mpjg) {
        // Every parameter is copied straight into its field with no null checks, defaults or
        // trimming. Passing null for id therefore builds an instance that needs setId before it
        // can be persisted.
        this.id = id;
        this.sjbh = sjbh;
        this.tbid = tbid;
        this.fwbh = fwbh;
        this.fwzl = fwzl;
        this.jslx = jslx;
        this.fwmj = fwmj;
        this.fwlx = fwlx;
        this.xmmc = xmmc;
        this.grxm = grxm;
        this.grsf = grsf;
        this.sfbccm = sfbccm;
        this.dwmc = dwmc;
        this.tdly = tdly;
        this.jfyy = jfyy;
        this.kgsj = kgsj;
        this.fwsfcs = fwsfcs;
        this.sffhyhyz = sffhyhyz;
        this.yhdzyy = yhdzyy;
        this.fwzdmj = fwzdmj;
        this.zygdmj = zygdmj;
        this.zyyjjbntmj = zyyjjbntmj;
        this.ccbdqzjdmzmj = ccbdqzjdmzmj;
        this.zygdlx = zygdlx;
        this.sffhcxgh = sffhcxgh;
        this.sffhtdlyztghqk = sffhtdlyztghqk;
        this.ydsxqk = ydsxqk;
        this.myhfhgydsxyy = myhfhgydsxyy;
        this.sfzcxzcf = sfzcxzcf;
        this.sfsqfyqzzx = sfsqfyqzzx;
        this.fysfsl = fysfsl;
        this.bcsm = bcsm;
        this.sign = sign;
        this.hjbh = hjbh;
        this.fwyt = fwyt;
        this.jsztmc = jsztmc;
        this.jszt_xz = jszt_xz;
        this.sffpxm = sffpxm;
        this.sfsjbmymqyq = sfsjbmymqyq;
        this.bmmc = bmmc;
        this.lyqk = lyqk;
        this.ybcncpdscxg = ybcncpdscxg;
        this.shape = shape;
        this.createTime = createTime;
        this.lon = lon;
        this.lat = lat;
        this.dcrymc = dcrymc;
        this.dcsj = dcsj;
        this.requestId = requestId;
        this.needhc = needhc;
        this.updatetime = updatetime;
        this.shape_g = shape_g;
        this.lon_g = lon_g;
        this.lat_g = lat_g;
        this.ismain = ismain;
        this.xzqdm = xzqdm;
        this.submittime = submittime;
        this.sjpc = sjpc;
        this.status = status;
        this.hsjg = hsjg;
        // The transient xzjd and csq, and later tbbh and mpjg, are assigned here too, but none of
        // them reaches the database.
        this.xzjd = xzjd;
        this.csq = csq;
        this.ztxt = ztxt;
        this.mph = mph;
        this.ydsxqkstr = ydsxqkstr;
        this.xzqdmsys = xzqdmsys;
        this.state = state;
        this.operuid = operuid;
        this.opertime = opertime;
        this.idcard = idcard;
        // The set is stored by reference, so the caller and this entity share the same collection
        // afterwards.
        this.appMedia = appMedia;
        this.type = type;
        this.sfhjsjxz = sfhjsjxz;
        this.bsympfwyy = bsympfwyy;
        this.nfwbh = nfwbh;
        this.hssm = hssm;
        this.fwsh = fwsh;
        this.xgfwbh = xgfwbh;
        this.qcstatus = qcstatus;
        this.qcresult = qcresult;
        this.xgcdm = xgcdm;
        this.gjbh = gjbh;
        this.sfxz = sfxz;
        this.xzsj = xzsj;
        this.lock = lock;
        this.tbbh = tbbh;
        this.mpjg = mpjg;
    }


    /**
     * JPA instantiates the entity through this constructor when loading rows and then fills the
     * mapped fields. On an instance created directly, every field starts null, including appMedia.
     */
    public LzgdjfFw() {
    }
}
