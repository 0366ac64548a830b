/*
 * Carries one record of 74 values between layers as a plain mutable bean. Every field is private
 * and has a getter and a setter that read or write it directly, and no method checks, copies or
 * converts anything. An instance is built either empty through the no-argument constructor and
 * then filled by setters, or in one step through the all-arguments constructor, whose parameters
 * follow the field declaration order. All numeric fields use wrapper types, so any value never
 * supplied stays null rather than zero, and readers must null-check before unboxing.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.dto;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java derives one from the class
 * structure. Adding, removing or retyping a field changes that number, and instances serialized
 * before the change then fail to deserialize with InvalidClassException. equals, hashCode and
 * toString are not overridden, so two instances holding identical values are unequal and count as
 * distinct keys in a HashMap or HashSet.
 */
public class LzgdjfFwDTO implements Serializable {

    /**
     * Nothing in this class generates or validates id; it stays null until setId or the full
     * constructor supplies one.
     */
    private String id;
    private String tbid;
    private String sjbh;
    private String fwzl;
    private String fwbh;
    /**
     * Held separately from fwbh above, and no method derives one from the other, so keeping the
     * two in step is the caller's job.
     */
    private String nfwbh;
    /**
     * A Double, so an unset value is null. For example, if setFwmj was never called, getFwmj()
     * returns null and "double d = dto.getFwmj();" throws NullPointerException during unboxing.
     */
    private Double fwmj;
    /**
     * The Integer fields such as jslx and fwlx accept any int or null; the class applies no range
     * check to these codes.
     */
    private Integer jslx;
    private Integer fwlx;
    private String xmmc;
    private String grxm;
    private Integer grsf;
    private Integer sfbccm;
    private String dwmc;
    private Integer fwyt;
    private Integer tdly;
    private Integer jfyy;
    /**
     * An Integer kept apart from kgsjJl further down, which is a String; setting one never changes
     * the other.
     */
    private Integer kgsj;
    private Integer fwsfcs;
    private String sjpc;
    /**
     * An Integer, so comparing two statuses with == compares references. That only matches equal
     * values inside Integer's cache of -128 to 127, so use equals, after a null check.
     */
    private Integer status;
    /**
     * A Long rather than a long, so a missing value is null, not 0; this class does not interpret
     * the number or its unit.
     */
    private Long submittime;
    private Integer hsjg;
    /**
     * These Double fields are stored independently. Nothing checks that any of them is
     * non-negative or relates to the others.
     */
    private Double fwzdmj;
    private Double zygdmj;
    private Double zyyjjbntmj;
    private Integer sffhyhyz;
    private Integer yhdzyy;
    private Double ccbdqzjdmzmj;
    private Integer zygdlx;
    private Integer sffhcxgh;
    private Integer sffhtdlyztghqk;
    /**
     * Integer ydsxqk and String ydsxqkstr on the next line are separate fields, and neither setter
     * touches the other, so callers must keep them consistent.
     */
    private Integer ydsxqk;
    private String ydsxqkstr;
    private Integer myhfhgydsxyy;
    private Integer sfzcxzcf;
    private Integer sfsqfyqzzx;
    private Integer fysfsl;
    private String bcsm;
    /**
     * Stored exactly as given; this class neither computes sign nor compares it with the other
     * fields.
     */
    private String sign;
    /**
     * Kept as an opaque String, with no parsing or geometry validation here.
     */
    private String shape;
    private String requestId;
    private String hjbh;
    /**
     * An Integer rather than a Boolean, so it can hold any int or null; no 0/1 restriction is
     * applied.
     */
    private Integer ismain;
    private String dcrymc;
    private String jsztmc;
    /**
     * The underscore carries into the accessor names getJszt_xz and setJszt_xz, so property-name
     * based mapping sees this property as jszt_xz.
     */
    private Integer jszt_xz;
    private Integer sffpxm;
    private Integer sfsjbmymqyq;
    private String bmmc;
    private Integer lyqk;
    private Integer ybcncpdscxg;
    private String xzjd;
    private String csq;
    private String ztxt;
    private String mph;
    private String hssm;
    private String fwsh;
    /**
     * Typed String, unlike Integer fields with the same prefix such as sfbccm and sfxz, so its
     * values compare as text and "1" is not equal to Integer 1.
     */
    private String sffz;
    private String idcard;
    private String xzqdm;
    private Integer bsympfwyy;
    private String xzqhmc;
    /**
     * qcstatus and qcresult have independent setters, so a status can be present while the result
     * is still null, and the reverse.
     */
    private Integer qcstatus;
    private String qcresult;
    private String sfhjsjxz;
    private String tbbh;
    private Integer mpjg;
    /**
     * A String, unlike kgsj, which is an Integer; converting between the two is left to the
     * callers.
     */
    private String kgsjJl;
    private String bcws;
    private Integer sfxz;
    private String xzsj;
    private Integer tbbsympyy;
    /**
     * The only Float field. A double passed through a float loses precision: for example, 0.1
     * stored here reads back as about 0.10000000149 once widened to double.
     */
    private Float gll;

    /**
     * Each getter returns the stored reference unchanged. For wrapper and String fields this may
     * be null if no setter or constructor argument supplied a value.
     */
    public String getId() {
        return this.id;
    }

    public String getTbid() {
        return this.tbid;
    }

    public String getSjbh() {
        return this.sjbh;
    }

    public String getFwzl() {
        return this.fwzl;
    }

    public String getFwbh() {
        return this.fwbh;
    }

    public String getNfwbh() {
        return this.nfwbh;
    }

    public Double getFwmj() {
        return this.fwmj;
    }

    public Integer getJslx() {
        return this.jslx;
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

    public Integer getGrsf() {
        return this.grsf;
    }

    public Integer getSfbccm() {
        return this.sfbccm;
    }

    public String getDwmc() {
        return this.dwmc;
    }

    public Integer getFwyt() {
        return this.fwyt;
    }

    public Integer getTdly() {
        return this.tdly;
    }

    public Integer getJfyy() {
        return this.jfyy;
    }

    public Integer getKgsj() {
        return this.kgsj;
    }

    public Integer getFwsfcs() {
        return this.fwsfcs;
    }

    public String getSjpc() {
        return this.sjpc;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Long getSubmittime() {
        return this.submittime;
    }

    public Integer getHsjg() {
        return this.hsjg;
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

    public Integer getSffhyhyz() {
        return this.sffhyhyz;
    }

    public Integer getYhdzyy() {
        return this.yhdzyy;
    }

    public Double getCcbdqzjdmzmj() {
        return this.ccbdqzjdmzmj;
    }

    public Integer getZygdlx() {
        return this.zygdlx;
    }

    public Integer getSffhcxgh() {
        return this.sffhcxgh;
    }

    public Integer getSffhtdlyztghqk() {
        return this.sffhtdlyztghqk;
    }

    public Integer getYdsxqk() {
        return this.ydsxqk;
    }

    public String getYdsxqkstr() {
        return this.ydsxqkstr;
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

    public String getShape() {
        return this.shape;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getHjbh() {
        return this.hjbh;
    }

    public Integer getIsmain() {
        return this.ismain;
    }

    public String getDcrymc() {
        return this.dcrymc;
    }

    public String getJsztmc() {
        return this.jsztmc;
    }

    /**
     * The accessor keeps the field's underscore, so it must stay paired with setJszt_xz for
     * bean-style tools to treat them as one property.
     */
    public Integer getJszt_xz() {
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

    public Integer getLyqk() {
        return this.lyqk;
    }

    public Integer getYbcncpdscxg() {
        return this.ybcncpdscxg;
    }

    public String getXzjd() {
        return this.xzjd;
    }

    public String getCsq() {
        return this.csq;
    }

    public String getZtxt() {
        return this.ztxt;
    }

    public String getMph() {
        return this.mph;
    }

    public String getHssm() {
        return this.hssm;
    }

    public String getFwsh() {
        return this.fwsh;
    }

    public String getSffz() {
        return this.sffz;
    }

    public String getIdcard() {
        return this.idcard;
    }

    public String getXzqdm() {
        return this.xzqdm;
    }

    public Integer getBsympfwyy() {
        return this.bsympfwyy;
    }

    public String getXzqhmc() {
        return this.xzqhmc;
    }

    public Integer getQcstatus() {
        return this.qcstatus;
    }

    public String getQcresult() {
        return this.qcresult;
    }

    public String getSfhjsjxz() {
        return this.sfhjsjxz;
    }

    public String getTbbh() {
        return this.tbbh;
    }

    public Integer getMpjg() {
        return this.mpjg;
    }

    public String getKgsjJl() {
        return this.kgsjJl;
    }

    public String getBcws() {
        return this.bcws;
    }

    public Integer getSfxz() {
        return this.sfxz;
    }

    public String getXzsj() {
        return this.xzsj;
    }

    public Integer getTbbsympyy() {
        return this.tbbsympyy;
    }

    public Float getGll() {
        return this.gll;
    }

    /**
     * Setters assign the argument without any check. Null, empty text and out-of-range codes are
     * stored as given, and the next getter call returns exactly that value; nothing is
     * synchronized, so threads sharing an instance need their own coordination.
     */
    public void setId(final String id) {
        this.id = id;
    }

    public void setTbid(final String tbid) {
        this.tbid = tbid;
    }

    public void setSjbh(final String sjbh) {
        this.sjbh = sjbh;
    }

    public void setFwzl(final String fwzl) {
        this.fwzl = fwzl;
    }

    public void setFwbh(final String fwbh) {
        this.fwbh = fwbh;
    }

    public void setNfwbh(final String nfwbh) {
        this.nfwbh = nfwbh;
    }

    public void setFwmj(final Double fwmj) {
        this.fwmj = fwmj;
    }

    public void setJslx(final Integer jslx) {
        this.jslx = jslx;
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

    public void setGrsf(final Integer grsf) {
        this.grsf = grsf;
    }

    public void setSfbccm(final Integer sfbccm) {
        this.sfbccm = sfbccm;
    }

    public void setDwmc(final String dwmc) {
        this.dwmc = dwmc;
    }

    public void setFwyt(final Integer fwyt) {
        this.fwyt = fwyt;
    }

    public void setTdly(final Integer tdly) {
        this.tdly = tdly;
    }

    public void setJfyy(final Integer jfyy) {
        this.jfyy = jfyy;
    }

    public void setKgsj(final Integer kgsj) {
        this.kgsj = kgsj;
    }

    public void setFwsfcs(final Integer fwsfcs) {
        this.fwsfcs = fwsfcs;
    }

    public void setSjpc(final String sjpc) {
        this.sjpc = sjpc;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setSubmittime(final Long submittime) {
        this.submittime = submittime;
    }

    public void setHsjg(final Integer hsjg) {
        this.hsjg = hsjg;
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

    public void setSffhyhyz(final Integer sffhyhyz) {
        this.sffhyhyz = sffhyhyz;
    }

    public void setYhdzyy(final Integer yhdzyy) {
        this.yhdzyy = yhdzyy;
    }

    public void setCcbdqzjdmzmj(final Double ccbdqzjdmzmj) {
        this.ccbdqzjdmzmj = ccbdqzjdmzmj;
    }

    public void setZygdlx(final Integer zygdlx) {
        this.zygdlx = zygdlx;
    }

    public void setSffhcxgh(final Integer sffhcxgh) {
        this.sffhcxgh = sffhcxgh;
    }

    public void setSffhtdlyztghqk(final Integer sffhtdlyztghqk) {
        this.sffhtdlyztghqk = sffhtdlyztghqk;
    }

    public void setYdsxqk(final Integer ydsxqk) {
        this.ydsxqk = ydsxqk;
    }

    public void setYdsxqkstr(final String ydsxqkstr) {
        this.ydsxqkstr = ydsxqkstr;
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

    public void setShape(final String shape) {
        this.shape = shape;
    }

    public void setRequestId(final String requestId) {
        this.requestId = requestId;
    }

    public void setHjbh(final String hjbh) {
        this.hjbh = hjbh;
    }

    public void setIsmain(final Integer ismain) {
        this.ismain = ismain;
    }

    public void setDcrymc(final String dcrymc) {
        this.dcrymc = dcrymc;
    }

    public void setJsztmc(final String jsztmc) {
        this.jsztmc = jsztmc;
    }

    /**
     * Paired with getJszt_xz; renaming either one alone splits the property into a read-only half
     * and a write-only half.
     */
    public void setJszt_xz(final Integer jszt_xz) {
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

    public void setLyqk(final Integer lyqk) {
        this.lyqk = lyqk;
    }

    public void setYbcncpdscxg(final Integer ybcncpdscxg) {
        this.ybcncpdscxg = ybcncpdscxg;
    }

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

    public void setHssm(final String hssm) {
        this.hssm = hssm;
    }

    public void setFwsh(final String fwsh) {
        this.fwsh = fwsh;
    }

    public void setSffz(final String sffz) {
        this.sffz = sffz;
    }

    public void setIdcard(final String idcard) {
        this.idcard = idcard;
    }

    public void setXzqdm(final String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setBsympfwyy(final Integer bsympfwyy) {
        this.bsympfwyy = bsympfwyy;
    }

    public void setXzqhmc(final String xzqhmc) {
        this.xzqhmc = xzqhmc;
    }

    public void setQcstatus(final Integer qcstatus) {
        this.qcstatus = qcstatus;
    }

    public void setQcresult(final String qcresult) {
        this.qcresult = qcresult;
    }

    public void setSfhjsjxz(final String sfhjsjxz) {
        this.sfhjsjxz = sfhjsjxz;
    }

    public void setTbbh(final String tbbh) {
        this.tbbh = tbbh;
    }

    public void setMpjg(final Integer mpjg) {
        this.mpjg = mpjg;
    }

    public void setKgsjJl(final String kgsjJl) {
        this.kgsjJl = kgsjJl;
    }

    public void setBcws(final String bcws) {
        this.bcws = bcws;
    }

    public void setSfxz(final Integer sfxz) {
        this.sfxz = sfxz;
    }

    public void setXzsj(final String xzsj) {
        this.xzsj = xzsj;
    }

    public void setTbbsympyy(final Integer tbbsympyy) {
        this.tbbsympyy = tbbsympyy;
    }

    /**
     * Accepts a Float, so callers holding a double must narrow it explicitly, which can lose
     * precision.
     */
    public void setGll(final Float gll) {
        this.gll = gll;
    }

    /**
     * Takes 74 parameters in field declaration order. Many neighbouring parameters share a type,
     * such as the runs of Integer and String, so swapping two of them still compiles and silently
     * stores each value in the wrong field. A new field must be added here at its matching
     * position and at every call site.
     */
    public LzgdjfFwDTO(final String id, final String tbid, final String sjbh, final String fwzl,
    final String fwbh, final String nfwbh, final Double fwmj, final Integer jslx,
    final Integer fwlx, final String xmmc, final String grxm, final Integer grsf,
    final Integer sfbccm, final String dwmc, final Integer fwyt, final Integer tdly,
    final Integer jfyy, final Integer kgsj, final Integer fwsfcs, final String sjpc,
    final Integer status, final Long submittime, final Integer hsjg, final Double fwzdmj,
    final Double zygdmj, final Double zyyjjbntmj, final Integer sffhyhyz, final Integer yhdzyy,
    final Double ccbdqzjdmzmj, final Integer zygdlx, final Integer sffhcxgh,
    final Integer sffhtdlyztghqk, final Integer ydsxqk, final String ydsxqkstr,
    final Integer myhfhgydsxyy, final Integer sfzcxzcf, final Integer sfsqfyqzzx,
    final Integer fysfsl, final String bcsm, final String sign, final String shape,
    final String requestId, final String hjbh, final Integer ismain, final String dcrymc,
    final String jsztmc, final Integer jszt_xz, final Integer sffpxm, final Integer sfsjbmymqyq,
    final String bmmc, final Integer lyqk, final Integer ybcncpdscxg, final String xzjd,
    final String csq, final String ztxt, final String mph, final String hssm, final String fwsh,
    final String sffz, final String idcard, final String xzqdm, final Integer bsympfwyy,
    final String xzqhmc, final Integer qcstatus, final String qcresult, final String sfhjsjxz,
    final String tbbh, final Integer mpjg, final String kgsjJl, final String bcws,
    final Integer sfxz, final String xzsj, final Integer tbbsympyy, final Float gll) {

        // Each line copies one reference into its field. No parameter is defaulted, so passing
        // null leaves that field null, just as the no-argument constructor would.
        this.id = id;
        this.tbid = tbid;
        this.sjbh = sjbh;
        this.fwzl = fwzl;
        this.fwbh = fwbh;
        this.nfwbh = nfwbh;
        this.fwmj = fwmj;
        this.jslx = jslx;
        this.fwlx = fwlx;
        this.xmmc = xmmc;
        this.grxm = grxm;
        this.grsf = grsf;
        this.sfbccm = sfbccm;
        this.dwmc = dwmc;
        this.fwyt = fwyt;
        this.tdly = tdly;
        this.jfyy = jfyy;
        this.kgsj = kgsj;
        this.fwsfcs = fwsfcs;
        this.sjpc = sjpc;
        this.status = status;
        this.submittime = submittime;
        this.hsjg = hsjg;
        this.fwzdmj = fwzdmj;
        this.zygdmj = zygdmj;
        this.zyyjjbntmj = zyyjjbntmj;
        this.sffhyhyz = sffhyhyz;
        this.yhdzyy = yhdzyy;
        this.ccbdqzjdmzmj = ccbdqzjdmzmj;
        this.zygdlx = zygdlx;
        this.sffhcxgh = sffhcxgh;
        this.sffhtdlyztghqk = sffhtdlyztghqk;
        this.ydsxqk = ydsxqk;
        this.ydsxqkstr = ydsxqkstr;
        this.myhfhgydsxyy = myhfhgydsxyy;
        this.sfzcxzcf = sfzcxzcf;
        this.sfsqfyqzzx = sfsqfyqzzx;
        this.fysfsl = fysfsl;
        this.bcsm = bcsm;
        this.sign = sign;
        this.shape = shape;
        this.requestId = requestId;
        this.hjbh = hjbh;
        this.ismain = ismain;
        this.dcrymc = dcrymc;
        this.jsztmc = jsztmc;
        this.jszt_xz = jszt_xz;
        this.sffpxm = sffpxm;
        this.sfsjbmymqyq = sfsjbmymqyq;
        this.bmmc = bmmc;
        this.lyqk = lyqk;
        this.ybcncpdscxg = ybcncpdscxg;
        this.xzjd = xzjd;
        this.csq = csq;
        this.ztxt = ztxt;
        this.mph = mph;
        this.hssm = hssm;
        this.fwsh = fwsh;
        this.sffz = sffz;
        this.idcard = idcard;
        this.xzqdm = xzqdm;
        this.bsympfwyy = bsympfwyy;
        this.xzqhmc = xzqhmc;
        this.qcstatus = qcstatus;
        this.qcresult = qcresult;
        this.sfhjsjxz = sfhjsjxz;
        this.tbbh = tbbh;
        this.mpjg = mpjg;
        this.kgsjJl = kgsjJl;
        this.bcws = bcws;
        this.sfxz = sfxz;
        this.xzsj = xzsj;
        this.tbbsympyy = tbbsympyy;
        // gll is both the last parameter and the last field assigned, which keeps the parameter
        // order aligned with the declaration order above.
        this.gll = gll;
    }

    /**
     * Leaves all 74 fields null. An object built this way gets values only through the setters,
     * and any getter called before its setter returns null.
     */
    public LzgdjfFwDTO() {
    }
}
