/*
 * Maps one row of table tb_lzgdjf_fw_bcmp to a JPA entity whose persisted state is a flat set of
 * nullable columns plus a lazily loaded set of AppMedia records. The persistence provider builds
 * instances through the public no-argument constructor and fills the annotated fields directly.
 * Application code reads and writes through the accessors, which only return or assign. Two fields
 * live only in memory, the operation timestamp gets a fixed JSON text format, and the String id is
 * also the key that linked media rows point at. Time-like values other than that timestamp are
 * kept as free text, so nothing here checks their format.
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
@Table(name = "tb_lzgdjf_fw_bcmp")
public class LzgdjfFwBcmp implements GiCrudEntity<String> {

    /**
     * No generator is declared, so the id has to be assigned before the entity is persisted. f_id
     * is also the column that media rows reference through f_galleryid, so this value ties those
     * rows to this record.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_sjbh")
    private String sjbh;

    @Column(name = "f_tbid")
    private String tbid;

    @Column(name = "f_fwbh")
    private String fwbh;

    @Column(name = "f_fwzl")
    private String fwzl;

    /**
     * Integer, Double and Long fields use wrapper types, so a SQL NULL loads as null. Unboxing one
     * into a primitive, as in int x = getJslx(), throws NullPointerException when the column is
     * empty.
     */
    @Column(name = "f_jslx")
    private Integer jslx;

    /**
     * Double values carry binary rounding: adding 0.1 and 0.2 gives 0.30000000000000004. Sums or
     * comparisons of these fields need rounding before any equality check.
     */
    @Column(name = "f_fwmj")
    private Double fwmj;

    @Column(name = "f_fwlx")
    private Integer fwlx;

    @Column(name = "f_xmmc")
    private String xmmc;

    @Column(name = "f_grxm")
    private String grxm;

    @Column(name = "f_grsf")
    private String grsf;

    @Column(name = "f_sfbccm")
    private Integer sfbccm;

    @Column(name = "f_dwmc")
    private String dwmc;

    @Column(name = "f_tdly")
    private String tdly;

    @Column(name = "f_jfyy")
    private String jfyy;

    /**
     * kgsj, createTime, updatetime, submittime, dcsj and xzsj are all Strings. Whatever text is
     * stored comes back unchanged, and the entity does no parsing. Comparing such values as
     * strings orders them by characters, not by time.
     */
    @Column(name = "f_kgsj")
    private String kgsj;

    @Column(name = "f_fwsfcs")
    private String fwsfcs;

    @Column(name = "f_sffhyhyz")
    private String sffhyhyz;

    @Column(name = "f_yhdzyy")
    private Integer yhdzyy;

    @Column(name = "f_fwzdmj")
    private Double fwzdmj;

    @Column(name = "f_zygdmj")
    private Double zygdmj;

    @Column(name = "f_zyyjjbntmj")
    private Double zyyjjbntmj;

    @Column(name = "f_ccbdqzjdmzmj")
    private Double ccbdqzjdmzmj;

    @Column(name = "f_zygdlx")
    private Integer zygdlx;

    @Column(name = "f_sffhcxgh")
    private String sffhcxgh;

    @Column(name = "f_sffhtdlyztghqk")
    private String sffhtdlyztghqk;

    @Column(name = "f_ydsxqk")
    private Integer ydsxqk;

    @Column(name = "f_myhfhgydsxyy")
    private Integer myhfhgydsxyy;

    @Column(name = "f_sfzcxzcf")
    private Integer sfzcxzcf;

    @Column(name = "f_sfsqfyqzzx")
    private Integer sfsqfyqzzx;

    @Column(name = "f_fysfsl")
    private Integer fysfsl;

    @Column(name = "f_bcsm")
    private String bcsm;

    @Column(name = "f_sign")
    private String sign;

    @Column(name = "f_fwyt")
    private String fwyt;

    @Column(name = "f_jsztmc")
    private String jsztmc;

    /**
     * jszt_xz keeps its underscore in the getter and setter names (getJszt_xz), so bean-based
     * tools such as Jackson derive the property name jszt_xz. The same applies to shape_g, lon_g
     * and lat_g.
     */
    @Column(name = "f_jszt_xz")
    private String jszt_xz;

    @Column(name = "f_sffpxm")
    private Integer sffpxm;

    @Column(name = "f_sfsjbmymqyq")
    private Integer sfsjbmymqyq;

    @Column(name = "f_bmmc")
    private String bmmc;

    @Column(name = "f_lyqk")
    private String lyqk;

    @Column(name = "f_ybcncpdscxg")
    private Integer ybcncpdscxg;

    /**
     * The entity treats shape as opaque text. It does not parse it or keep it consistent with lon
     * and lat.
     */
    @Column(name = "f_shape")
    private String shape;

    /**
     * The field createTime maps to column f_createtime, and requestId maps to f_requestid. JPQL
     * and criteria queries use the field names, while native SQL must use the column names.
     */
    @Column(name = "f_createtime")
    private String createTime;

    @Column(name = "f_lon")
    private Double lon;

    @Column(name = "f_lat")
    private Double lat;

    @Column(name = "f_dcrymc")
    private String dcrymc;

    @Column(name = "f_dcsj")
    private String dcsj;

    @Column(name = "f_requestid")
    private String requestId;

    @Column(name = "f_needhc")
    private Integer needhc;

    @Column(name = "f_updatetime")
    private String updatetime;

    /**
     * shape_g, lon_g and lat_g are separate columns alongside shape, lon and lat. Setting one
     * group leaves the other untouched, and no code here derives one from the other.
     */
    @Column(name = "f_shape_g")
    private String shape_g;

    @Column(name = "f_lon_g")
    private Double lon_g;

    @Column(name = "f_lat_g")
    private Double lat_g;

    @Column(name = "f_ismain")
    private Integer ismain;

    @Column(name = "f_xzqdm")
    private String xzqdm;

    @Column(name = "f_submittime")
    private String submittime;

    @Column(name = "f_sjpc")
    private String sjpc;

    /**
     * status, state and qcstatus are three independent Integer columns. Setting one never changes
     * the others.
     */
    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_hsjg")
    private String hsjg;

    @Transient
    private String xzjd;

    /**
     * Kept in memory only, like xzjd, so setting it never reaches the table.
     */
    @Transient
    private String csq;

    /**
     * The field name ztxt does not match its column f_zu. JPQL and criteria queries must say ztxt,
     * while native SQL must say f_zu, so renaming only one side breaks one kind of query.
     */
    @Column(name = "f_zu")
    private String ztxt;

    @Column(name = "f_mph")
    private String mph;

    @Column(name = "f_ydsxqkstr")
    private String ydsxqkstr;

    @Column(name = "f_xzqdmsys")
    private String xzqdmsys;

    @Column(name = "f_state")
    private Integer state;

    /**
     * operuid is a Long, unlike the Integer fields, so values above 2147483647 fit. It may still
     * be null.
     */
    @Column(name = "f_operuid")
    private Long operuid;

    /**
     * opertime is the only Date-typed field. Jackson writes and reads it as yyyy-MM-dd HH:mm:ss in
     * GMT+8, not the JVM zone. For example, an instant at 00:00:00 UTC is rendered with the time
     * part 08:00:00, and incoming text is read as GMT+8 wall time. Text without the seconds part
     * does not match the pattern.
     */
    @Column(name = "f_opertime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date opertime;

    @Column(name = "f_idcard")
    private String idcard;

    /**
     * Unidirectional one-to-many: the join column f_galleryid lives in the AppMedia table and
     * holds this entity's f_id. LAZY fetch defers loading the set, which then needs an open
     * persistence context. No cascade is declared, so saving this entity does not persist AppMedia
     * objects added to the set.
     */
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name = "f_galleryid", referencedColumnName = "f_id")
    private Set<AppMedia> appMedia;

    @Column(name = "f_type")
    private String type;

    @Column(name = "f_sfhjsjxz")
    private String sfhjsjxz;

    @Column(name = "f_bsympfwyy")
    private Integer bsympfwyy;

    @Column(name = "f_nfwbh")
    private String nfwbh;

    @Column(name = "f_hssm")
    private String hssm;

    @Column(name = "f_fwsh")
    private String fwsh;

    @Column(name = "f_xgfwbh")
    private String xgfwbh;

    @Column(name = "f_qcstatus")
    private Integer qcstatus;

    @Column(name = "f_qcresult")
    private String qcresult;

    @Column(name = "f_xgcdm")
    private String xgcdm;

    @Column(name = "f_gjbh")
    private String gjbh;

    @Column(name = "f_sfxz")
    private Integer sfxz;

    @Column(name = "f_xzsj")
    private String xzsj;

    @Column(name = "f_tbbh")
    private String tbbh;

    @Column(name = "f_mpjg")
    private Integer mpjg;

    @Column(name = "f_glfwid")
    private String glfwid;

    /**
     * The field approveOpinion maps to f_latest_approve_opinion, so native SQL and JPQL refer to
     * it by different names.
     */
    @Column(name = "f_latest_approve_opinion")
    private Integer approveOpinion;

    /**
     * gll is a Float, single precision, unlike the Double columns. A value of 0.1 set here is held
     * as about 0.10000000149, so comparing it with a Double 0.1 reports them unequal.
     */
    @Column(name = "f_gll")
    private Float gll;

    /**
     * glmj is text, not a number, so unlike the Double columns it gets no numeric type check, and
     * arithmetic on it needs parsing first.
     */
    @Column(name = "f_glmj")
    private String glmj;

    @Column(name = "f_lock")
    private Integer lock;

    /**
     * Getters return the field exactly as held, including null, with no defaulting or copying.
     */
    public String getId() {
        return id;
    }

    public String getSjbh() {
        return sjbh;
    }

    public String getTbid() {
        return tbid;
    }

    public String getFwbh() {
        return fwbh;
    }

    public String getFwzl() {
        return fwzl;
    }

    public Integer getJslx() {
        return jslx;
    }

    public Double getFwmj() {
        return fwmj;
    }

    public Integer getFwlx() {
        return fwlx;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getGrxm() {
        return grxm;
    }

    public String getGrsf() {
        return grsf;
    }

    public Integer getSfbccm() {
        return sfbccm;
    }

    public String getDwmc() {
        return dwmc;
    }

    public String getTdly() {
        return tdly;
    }

    public String getJfyy() {
        return jfyy;
    }

    public String getKgsj() {
        return kgsj;
    }

    public String getFwsfcs() {
        return fwsfcs;
    }

    public String getSffhyhyz() {
        return sffhyhyz;
    }

    public Integer getYhdzyy() {
        return yhdzyy;
    }

    public Double getFwzdmj() {
        return fwzdmj;
    }

    public Double getZygdmj() {
        return zygdmj;
    }

    public Double getZyyjjbntmj() {
        return zyyjjbntmj;
    }

    public Double getCcbdqzjdmzmj() {
        return ccbdqzjdmzmj;
    }

    public Integer getZygdlx() {
        return zygdlx;
    }

    public String getSffhcxgh() {
        return sffhcxgh;
    }

    public String getSffhtdlyztghqk() {
        return sffhtdlyztghqk;
    }

    public Integer getYdsxqk() {
        return ydsxqk;
    }

    public Integer getMyhfhgydsxyy() {
        return myhfhgydsxyy;
    }

    public Integer getSfzcxzcf() {
        return sfzcxzcf;
    }

    public Integer getSfsqfyqzzx() {
        return sfsqfyqzzx;
    }

    public Integer getFysfsl() {
        return fysfsl;
    }

    public String getBcsm() {
        return bcsm;
    }

    public String getSign() {
        return sign;
    }

    public String getFwyt() {
        return fwyt;
    }

    public String getJsztmc() {
        return jsztmc;
    }

    public String getJszt_xz() {
        return jszt_xz;
    }

    public Integer getSffpxm() {
        return sffpxm;
    }

    public Integer getSfsjbmymqyq() {
        return sfsjbmymqyq;
    }

    public String getBmmc() {
        return bmmc;
    }

    public String getLyqk() {
        return lyqk;
    }

    public Integer getYbcncpdscxg() {
        return ybcncpdscxg;
    }

    public String getShape() {
        return shape;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Double getLon() {
        return lon;
    }

    public Double getLat() {
        return lat;
    }

    public String getDcrymc() {
        return dcrymc;
    }

    public String getDcsj() {
        return dcsj;
    }

    public String getRequestId() {
        return requestId;
    }

    public Integer getNeedhc() {
        return needhc;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getShape_g() {
        return shape_g;
    }

    public Double getLon_g() {
        return lon_g;
    }

    public Double getLat_g() {
        return lat_g;
    }

    public Integer getIsmain() {
        return ismain;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getSubmittime() {
        return submittime;
    }

    public String getSjpc() {
        return sjpc;
    }

    public Integer getStatus() {
        return status;
    }

    public String getHsjg() {
        return hsjg;
    }

    public String getXzjd() {
        return xzjd;
    }

    public String getCsq() {
        return csq;
    }

    public String getZtxt() {
        return ztxt;
    }

    public String getMph() {
        return mph;
    }

    public String getYdsxqkstr() {
        return ydsxqkstr;
    }

    public String getXzqdmsys() {
        return xzqdmsys;
    }

    public Integer getState() {
        return state;
    }

    public Long getOperuid() {
        return operuid;
    }

    public Date getOpertime() {
        return opertime;
    }

    public String getIdcard() {
        return idcard;
    }

    /**
     * Returns the live set, not a copy. On a loaded entity this is the provider's lazy collection,
     * so reading it after the persistence context closes can fail, and edits to it act on the
     * collection the provider manages.
     */
    public Set<AppMedia> getAppMedia() {
        return appMedia;
    }

    public String getType() {
        return type;
    }

    public String getSfhjsjxz() {
        return sfhjsjxz;
    }

    public Integer getBsympfwyy() {
        return bsympfwyy;
    }

    public String getNfwbh() {
        return nfwbh;
    }

    public String getHssm() {
        return hssm;
    }

    public String getFwsh() {
        return fwsh;
    }

    public String getXgfwbh() {
        return xgfwbh;
    }

    public Integer getQcstatus() {
        return qcstatus;
    }

    public String getQcresult() {
        return qcresult;
    }

    public String getXgcdm() {
        return xgcdm;
    }

    public String getGjbh() {
        return gjbh;
    }

    public Integer getSfxz() {
        return sfxz;
    }

    public String getXzsj() {
        return xzsj;
    }

    public String getTbbh() {
        return tbbh;
    }

    public Integer getMpjg() {
        return mpjg;
    }

    public String getGlfwid() {
        return glfwid;
    }

    public Integer getApproveOpinion() {
        return approveOpinion;
    }

    public Float getGll() {
        return gll;
    }

    public String getGlmj() {
        return glmj;
    }

    public Integer getLock() {
        return lock;
    }

    /**
     * Setters only assign, with no validation, trimming or null check, so a null argument clears
     * the value and, on a managed entity, is written as NULL at the next flush. JPA does not allow
     * changing the primary key of a managed entity. A new id would also no longer match the
     * f_galleryid of existing media rows.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setSjbh(String sjbh) {
        this.sjbh = sjbh;
    }

    public void setTbid(String tbid) {
        this.tbid = tbid;
    }

    public void setFwbh(String fwbh) {
        this.fwbh = fwbh;
    }

    public void setFwzl(String fwzl) {
        this.fwzl = fwzl;
    }

    public void setJslx(Integer jslx) {
        this.jslx = jslx;
    }

    public void setFwmj(Double fwmj) {
        this.fwmj = fwmj;
    }

    public void setFwlx(Integer fwlx) {
        this.fwlx = fwlx;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public void setGrxm(String grxm) {
        this.grxm = grxm;
    }

    public void setGrsf(String grsf) {
        this.grsf = grsf;
    }

    public void setSfbccm(Integer sfbccm) {
        this.sfbccm = sfbccm;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public void setTdly(String tdly) {
        this.tdly = tdly;
    }

    public void setJfyy(String jfyy) {
        this.jfyy = jfyy;
    }

    public void setKgsj(String kgsj) {
        this.kgsj = kgsj;
    }

    public void setFwsfcs(String fwsfcs) {
        this.fwsfcs = fwsfcs;
    }

    public void setSffhyhyz(String sffhyhyz) {
        this.sffhyhyz = sffhyhyz;
    }

    public void setYhdzyy(Integer yhdzyy) {
        this.yhdzyy = yhdzyy;
    }

    public void setFwzdmj(Double fwzdmj) {
        this.fwzdmj = fwzdmj;
    }

    public void setZygdmj(Double zygdmj) {
        this.zygdmj = zygdmj;
    }

    public void setZyyjjbntmj(Double zyyjjbntmj) {
        this.zyyjjbntmj = zyyjjbntmj;
    }

    public void setCcbdqzjdmzmj(Double ccbdqzjdmzmj) {
        this.ccbdqzjdmzmj = ccbdqzjdmzmj;
    }

    public void setZygdlx(Integer zygdlx) {
        this.zygdlx = zygdlx;
    }

    public void setSffhcxgh(String sffhcxgh) {
        this.sffhcxgh = sffhcxgh;
    }

    public void setSffhtdlyztghqk(String sffhtdlyztghqk) {
        this.sffhtdlyztghqk = sffhtdlyztghqk;
    }

    public void setYdsxqk(Integer ydsxqk) {
        this.ydsxqk = ydsxqk;
    }

    public void setMyhfhgydsxyy(Integer myhfhgydsxyy) {
        this.myhfhgydsxyy = myhfhgydsxyy;
    }

    public void setSfzcxzcf(Integer sfzcxzcf) {
        this.sfzcxzcf = sfzcxzcf;
    }

    public void setSfsqfyqzzx(Integer sfsqfyqzzx) {
        this.sfsqfyqzzx = sfsqfyqzzx;
    }

    public void setFysfsl(Integer fysfsl) {
        this.fysfsl = fysfsl;
    }

    public void setBcsm(String bcsm) {
        this.bcsm = bcsm;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setFwyt(String fwyt) {
        this.fwyt = fwyt;
    }

    public void setJsztmc(String jsztmc) {
        this.jsztmc = jsztmc;
    }

    public void setJszt_xz(String jszt_xz) {
        this.jszt_xz = jszt_xz;
    }

    public void setSffpxm(Integer sffpxm) {
        this.sffpxm = sffpxm;
    }

    public void setSfsjbmymqyq(Integer sfsjbmymqyq) {
        this.sfsjbmymqyq = sfsjbmymqyq;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    public void setLyqk(String lyqk) {
        this.lyqk = lyqk;
    }

    public void setYbcncpdscxg(Integer ybcncpdscxg) {
        this.ybcncpdscxg = ybcncpdscxg;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setDcrymc(String dcrymc) {
        this.dcrymc = dcrymc;
    }

    public void setDcsj(String dcsj) {
        this.dcsj = dcsj;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setNeedhc(Integer needhc) {
        this.needhc = needhc;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setShape_g(String shape_g) {
        this.shape_g = shape_g;
    }

    public void setLon_g(Double lon_g) {
        this.lon_g = lon_g;
    }

    public void setLat_g(Double lat_g) {
        this.lat_g = lat_g;
    }

    public void setIsmain(Integer ismain) {
        this.ismain = ismain;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setSubmittime(String submittime) {
        this.submittime = submittime;
    }

    public void setSjpc(String sjpc) {
        this.sjpc = sjpc;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setHsjg(String hsjg) {
        this.hsjg = hsjg;
    }

    /**
     * Only changes in-memory state because xzjd is transient; nothing is flushed to the table.
     */
    public void setXzjd(String xzjd) {
        this.xzjd = xzjd;
    }

    public void setCsq(String csq) {
        this.csq = csq;
    }

    public void setZtxt(String ztxt) {
        this.ztxt = ztxt;
    }

    public void setMph(String mph) {
        this.mph = mph;
    }

    public void setYdsxqkstr(String ydsxqkstr) {
        this.ydsxqkstr = ydsxqkstr;
    }

    public void setXzqdmsys(String xzqdmsys) {
        this.xzqdmsys = xzqdmsys;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setOperuid(Long operuid) {
        this.operuid = operuid;
    }

    /**
     * Carries the same pattern and zone as the field annotation, so text passed to this setter is
     * parsed as yyyy-MM-dd HH:mm:ss in GMT+8. If only one of the two annotations is changed, the
     * JSON written for opertime and the JSON it accepts can differ.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setOpertime(Date opertime) {
        this.opertime = opertime;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * Stores the given set by reference, with no copy. Because no cascade is declared, AppMedia
     * elements that are not yet persisted must still be saved separately for their f_galleryid
     * link to exist.
     */
    public void setAppMedia(Set<AppMedia> appMedia) {
        this.appMedia = appMedia;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSfhjsjxz(String sfhjsjxz) {
        this.sfhjsjxz = sfhjsjxz;
    }

    public void setBsympfwyy(Integer bsympfwyy) {
        this.bsympfwyy = bsympfwyy;
    }

    public void setNfwbh(String nfwbh) {
        this.nfwbh = nfwbh;
    }

    public void setHssm(String hssm) {
        this.hssm = hssm;
    }

    public void setFwsh(String fwsh) {
        this.fwsh = fwsh;
    }

    public void setXgfwbh(String xgfwbh) {
        this.xgfwbh = xgfwbh;
    }

    public void setQcstatus(Integer qcstatus) {
        this.qcstatus = qcstatus;
    }

    public void setQcresult(String qcresult) {
        this.qcresult = qcresult;
    }

    public void setXgcdm(String xgcdm) {
        this.xgcdm = xgcdm;
    }

    public void setGjbh(String gjbh) {
        this.gjbh = gjbh;
    }

    public void setSfxz(Integer sfxz) {
        this.sfxz = sfxz;
    }

    public void setXzsj(String xzsj) {
        this.xzsj = xzsj;
    }

    public void setTbbh(String tbbh) {
        this.tbbh = tbbh;
    }

    public void setMpjg(Integer mpjg) {
        this.mpjg = mpjg;
    }

    public void setGlfwid(String glfwid) {
        this.glfwid = glfwid;
    }

    public void setApproveOpinion(Integer approveOpinion) {
        this.approveOpinion = approveOpinion;
    }

    public void setGll(Float gll) {
        this.gll = gll;
    }

    public void setGlmj(String glmj) {
        this.glmj = glmj;
    }

    public void setLock(Integer lock) {
        this.lock = lock;
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order. Many neighbouring
     * parameters share a type, with long runs of String, Integer and Double, so two arguments
     * passed in swapped positions still compile and silently land in the wrong columns. Callers
     * must follow this exact order. The transient xzjd and csq and the appMedia set are also set
     * here, with appMedia kept by reference.
     */
    public LzgdjfFwBcmp(String id, String sjbh, String tbid, String fwbh, String fwzl, Integer jslx, Double fwmj, Integer fwlx, String xmmc, String grxm, String grsf, Integer sfbccm, String dwmc, String tdly, String jfyy, String kgsj, String fwsfcs, String sffhyhyz, Integer yhdzyy, Double fwzdmj, Double zygdmj, Double zyyjjbntmj, Double ccbdqzjdmzmj, Integer zygdlx, String sffhcxgh, String sffhtdlyztghqk, Integer ydsxqk, Integer myhfhgydsxyy, Integer sfzcxzcf, Integer sfsqfyqzzx, Integer fysfsl, String bcsm, String sign, String fwyt, String jsztmc, String jszt_xz, Integer sffpxm, Integer sfsjbmymqyq, String bmmc, String lyqk, Integer ybcncpdscxg, String shape, String createTime, Double lon, Double lat, String dcrymc, String dcsj, String requestId, Integer needhc, String updatetime, String shape_g, Double lon_g, Double lat_g, Integer ismain, String xzqdm, String submittime, String sjpc, Integer status, String hsjg, String xzjd, String csq, String ztxt, String mph, String ydsxqkstr, String xzqdmsys, Integer state, Long operuid, Date opertime, String idcard, Set<AppMedia> appMedia, String type, String sfhjsjxz, Integer bsympfwyy, String nfwbh, String hssm, String fwsh, String xgfwbh, Integer qcstatus, String qcresult, String xgcdm, String gjbh, Integer sfxz, String xzsj, String tbbh, Integer mpjg, String glfwid, Integer approveOpinion, Float gll, String glmj, Integer lock) {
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
        this.tbbh = tbbh;
        this.mpjg = mpjg;
        this.glfwid = glfwid;
        this.approveOpinion = approveOpinion;
        this.gll = gll;
        this.glmj = glmj;
        this.lock = lock;
    }

    /**
     * JPA needs a no-argument constructor to instantiate the entity when loading rows. Declaring
     * the all-args constructor removes Java's implicit default one, so this one must stay. Every
     * field starts null, including appMedia.
     */
    public LzgdjfFwBcmp() {
    }
}
