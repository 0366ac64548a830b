/*
 * Maps rows of table tb_dpf_fw to a mutable JPA entity. Each persisted field is bound to a column
 * named with an f_ prefix, while two @Transient fields carry values that are never stored. Because
 * @Id sits on a field, JPA reads and writes the fields directly, so the plain getters and setters
 * serve callers and JSON binding rather than persistence. Every numeric field uses a wrapper type,
 * so a NULL column arrives as null and must be checked before unboxing.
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
@Table(name = "tb_dpf_fw")
public class TbDpfFw implements GiCrudEntity<String> {
    /**
     * No generation strategy is declared, so the caller has to assign a unique id before the
     * entity is persisted; JPA will not fill it in.
     */
    @Id
    @Column(name = "f_id")
    private String id ;

    @Column(name = "f_tbid")
    private String tbid ;

    @Column(name = "f_xzqdmsys")
    private String xzqdmsys ;

    /**
     * Declared as Double rather than double, so a NULL in f_tbmj stays null instead of turning
     * into 0.0.
     */
    @Column(name = "f_tbmj")
    private Double tbmj ;

    @Column(name = "f_fbbh")
    private String fbbh ;

    /**
     * Any integer value is accepted, since the class checks no range, and a NULL column reads back
     * as null, not 0.
     */
    @Column(name = "f_ismain")
    private Integer ismain ;

    @Column(name = "f_shape")
    private String shape ;

    @Column(name = "f_bz")
    private String bz ;

    @Column(name = "f_wtlx")
    private Integer wtlx ;

    @Column(name = "f_wgwtfl")
    private Integer wgwtfl ;

    @Column(name = "f_wgjsmj")
    private Double wgjsmj ;

    @Column(name = "f_wgzdmj")
    private Double wgzdmj ;

    @Column(name = "f_cslx")
    private Integer cslx ;

    @Column(name = "f_sfny")
    private Integer sfny ;

    @Column(name = "f_ptgbyt")
    private Integer ptgbyt ;

    @Column(name = "f_ptcbmj")
    private Double ptcbmj ;

    @Column(name = "f_wczg")
    private Integer wczg ;

    @Column(name = "f_wcfl")
    private Integer wcfl ;

    @Column(name = "f_ysyysx")
    private Integer ysyysx ;

    @Column(name = "f_hfscmj")
    private Double hfscmj ;

    @Column(name = "f_requestid")
    private String requestid ;

    @Column(name = "f_centerx")
    private Double centerx ;

    @Column(name = "f_centery")
    private Double centery ;

    @Column(name = "f_wrryname")
    private String wrryname ;

    @Column(name = "f_sign")
    private String sign ;

    /**
     * This annotation affects only Jackson, not the database column. The Date is written and read
     * with this pattern in GMT+8, so an instant at 00:00 UTC is rendered with hour 08, and
     * incoming strings are parsed with the same pattern and zone.
     */
    @Column(name = "f_submittime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date submittime ;

    /**
     * Not stored, so after a load this is null until code sets it, and saving never writes it,
     * unlike the persisted status column of TbDpfTb.
     */
    @Transient
    private Integer status ;

    /**
     * Also not stored, so it exists only on the in-memory object and in any JSON produced from it.
     */
    @Transient
    private String xzqhmc ;

    @Column(name = "f_tbpd")
    private Integer tbpd ;

    public Integer getTbpd() {
        return tbpd;
    }

    public void setTbpd(Integer tbpd) {
        this.tbpd = tbpd;
    }

    public String getXzqhmc() {
        return xzqhmc;
    }

    public void setXzqhmc(String xzqhmc) {
        this.xzqhmc = xzqhmc;
    }

    /**
     * Returns only what was last set on this instance, since status is never read from the table.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Hands back the same mutable Date object held by the field, so changing it through the
     * returned reference alters this entity's state.
     */
    public Date getSubmittime() {
        return submittime;
    }

    public void setSubmittime(Date submittime) {
        this.submittime = submittime;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getWrryname() {
        return wrryname;
    }

    public void setWrryname(String wrryname) {
        this.wrryname = wrryname;
    }

    public Double getCentery() {
        return centery;
    }

    public void setCentery(Double centery) {
        this.centery = centery;
    }

    public Double getCenterx() {
        return centerx;
    }

    public void setCenterx(Double centerx) {
        this.centerx = centerx;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public Double getHfscmj() {
        return hfscmj;
    }

    public void setHfscmj(Double hfscmj) {
        this.hfscmj = hfscmj;
    }

    public Integer getYsyysx() {
        return ysyysx;
    }

    public void setYsyysx(Integer ysyysx) {
        this.ysyysx = ysyysx;
    }

    public Integer getWcfl() {
        return wcfl;
    }

    public void setWcfl(Integer wcfl) {
        this.wcfl = wcfl;
    }

    public Integer getWczg() {
        return wczg;
    }

    public void setWczg(Integer wczg) {
        this.wczg = wczg;
    }

    public Double getPtcbmj() {
        return ptcbmj;
    }

    public void setPtcbmj(Double ptcbmj) {
        this.ptcbmj = ptcbmj;
    }

    public Integer getPtgbyt() {
        return ptgbyt;
    }

    public void setPtgbyt(Integer ptgbyt) {
        this.ptgbyt = ptgbyt;
    }

    public Integer getSfny() {
        return sfny;
    }

    public void setSfny(Integer sfny) {
        this.sfny = sfny;
    }

    public Integer getCslx() {
        return cslx;
    }

    public void setCslx(Integer cslx) {
        this.cslx = cslx;
    }

    public Double getWgzdmj() {
        return wgzdmj;
    }

    public void setWgzdmj(Double wgzdmj) {
        this.wgzdmj = wgzdmj;
    }

    public Double getWgjsmj() {
        return wgjsmj;
    }

    public void setWgjsmj(Double wgjsmj) {
        this.wgjsmj = wgjsmj;
    }

    public Integer getWgwtfl() {
        return wgwtfl;
    }

    public void setWgwtfl(Integer wgwtfl) {
        this.wgwtfl = wgwtfl;
    }

    public Integer getWtlx() {
        return wtlx;
    }

    public void setWtlx(Integer wtlx) {
        this.wtlx = wtlx;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public Integer getIsmain() {
        return ismain;
    }

    public void setIsmain(Integer ismain) {
        this.ismain = ismain;
    }

    public String getFbbh() {
        return fbbh;
    }

    public void setFbbh(String fbbh) {
        this.fbbh = fbbh;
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

    public String getTbid() {
        return tbid;
    }

    public void setTbid(String tbid) {
        this.tbid = tbid;
    }

    public String getId() {
        return id;
    }

    /**
     * Set this before the first persist because the key has no generated value; JPA does not allow
     * the key of a managed entity to be changed.
     */
    public void setId(String id) {
        this.id = id;
    }
}
