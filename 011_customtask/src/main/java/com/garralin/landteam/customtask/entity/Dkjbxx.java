/*
 * Maps each row of the table dkjbxx to one mutable object with one field per column, using the
 * string column bsm as the JPA identifier, and exposes every column through a plain getter and
 * setter pair. Equality, hashing and the text form are all computed from every one of the 49
 * fields, read through the getters rather than the fields directly, so a subclass that overrides a
 * getter changes all three at once. equals and hashCode walk the same fields in the same order,
 * the seven numeric ones first and then the 42 strings in declaration order, so equal objects
 * always hash alike. No member checks, trims, rounds or defaults any value: whatever the caller or
 * the persistence provider stores is returned unchanged.
 */
package com.garralin.landteam.customtask.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "dkjbxx")
@Entity
public class Dkjbxx implements GiCrudEntity<String> {

    /**
     * Identifier column, labelled as the identification code and primary key of this table. There
     * is no generation annotation, so the caller has to set the value before the entity is
     * persisted. It is also just one of the 49 values that equals compares, so two instances that
     * share a bsm but differ in any other column are not equal.
     */
    @Id
    @GaModelField(text = "标识码，本表主键")
    @Column(name = "bsm")
    private String bsm;
    /**
     * Labelled as the patch identification code. It is a plain string column with no JPA
     * relationship mapping, so loading this entity never loads a related row through it.
     */
    @GaModelField(text = "图斑标识码")
    @Column(name = "tbbsm")
    private String tbbsm;
    /**
     * xzqdm and xmc are labelled as the county-level division code and name. They are stored
     * independently, and nothing in this class keeps the pair consistent with each other.
     */
    @GaModelField(text = "县级行政区代码")
    @Column(name = "xzqdm")
    private String xzqdm;
    @GaModelField(text = "县级行政区名称")
    @Column(name = "xmc")
    private String xmc;
    @GaModelField(text = "地块编号")
    @Column(name = "dkbh")
    private String dkbh;
    @GaModelField(text = "地块名称")
    @Column(name = "dkmc")
    private String dkmc;
    /**
     * Labelled as the plot area in mu to two decimal places, but the field is a Float and no code
     * here rounds it. A setter call with 12.345f stores that value unchanged, and a Float carries
     * only about seven significant digits. It is the only Float column: the other area-like
     * columns below are Double, so copying between them widens or narrows the value.
     */
    @GaModelField(text = "地块面积，单位：亩，保留2位小数")
    @Column(name = "dkmj")
    private Float dkmj;
    /**
     * xzb and yzb are labelled as the plot centre X and Y coordinates. Each is a boxed Double that
     * may be null on its own, so a record can have one coordinate without the other.
     */
    @GaModelField(text = "地块中心点X坐标")
    @Column(name = "xzb")
    private Double xzb;
    @GaModelField(text = "地块中心点Y坐标")
    @Column(name = "yzb")
    private Double yzb;
    @GaModelField(text = "备注信息")
    @Column(name = "bz")
    private String bz;
    /**
     * Labelled as extension information held as a JSON string. It is kept as raw text and never
     * parsed or validated here, so malformed JSON is stored as is. equals compares it character by
     * character, so the same JSON with a different key order or different whitespace makes two
     * entities unequal.
     */
    @GaModelField(text = "扩展信息，json字符串")
    @Column(name = "kzxx")
    private String kzxx;
    /**
     * Labelled as the sub-plot extent and held as a plain string of any length. The whole value
     * goes into hashCode and toString on every call.
     */
    @GaModelField(text = "子地块范围")
    @Column(name = "dkfw")
    private String dkfw;
    @Column(name = "sfbgjsyd")
    private String sfbgjsyd;
    @Column(name = "sfgdwf")
    private String sfgdwf;
    @Column(name = "sfnrhsqd")
    private String sfnrhsqd;
    /**
     * gdmj, qtnydmj, jsydmj and wlydmj are Double columns. No code here relates them to dkmj or to
     * one another, so nothing checks any total across them.
     */
    @Column(name = "gdmj")
    private Double gdmj;
    @Column(name = "qtnydmj")
    private Double qtnydmj;
    @Column(name = "jsydmj")
    private Double jsydmj;
    @Column(name = "wlydmj")
    private Double wlydmj;
    @Column(name = "pdlx")
    private String pdlx;
    @Column(name = "hf_jtqx1")
    private String hf_jtqx1;
    @Column(name = "hf_jtqx2")
    private String hf_jtqx2;
    @Column(name = "hf_sjyt")
    private String hf_sjyt;
    @Column(name = "hf_pdyjsm")
    private String hf_pdyjsm;
    @Column(name = "wf_wflx1")
    private String wf_wflx1;
    @Column(name = "wf_wflx2")
    private String wf_wflx2;
    @Column(name = "wf_sjyt")
    private String wf_sjyt;
    @Column(name = "sflzgdjf")
    private String sflzgdjf;
    @Column(name = "sfwhzj")
    private String sfwhzj;
    @Column(name = "sfdpf")
    private String sfdpf;
    @Column(name = "wf_pdyjsm")
    private String wf_pdyjsm;
    @Column(name = "xmmc")
    private String xmmc;
    @Column(name = "xmzt")
    private String xmzt;
    @Column(name = "xmlx")
    private String xmlx;
    @Column(name = "lxpzjg")
    private String lxpzjg;
    @Column(name = "lxpzwh")
    private String lxpzwh;
    @Column(name = "wf_sfla")
    private String wf_sfla;
    @Column(name = "qt_jtqx1")
    private String qt_jtqx1;
    @Column(name = "qt_jtqx2")
    private String qt_jtqx2;
    @Column(name = "pwsj")
    private String pwsj;
    @Column(name = "qt_pdyjsm")
    private String qt_pdyjsm;
    /**
     * f_taskid, f_tbid and f_dkbh are plain String columns with no JPA relationship mapping.
     * Reading an entity never resolves any row these values may refer to.
     */
    @Column(name = "f_taskid")
    private String f_taskid;
    @Column(name = "f_tbid")
    private String f_tbid;
    @Column(name = "f_dkbh")
    private String f_dkbh;
    @Column(name = "tydh")
    private String tydh;
    /**
     * Labelled as the information returned on submission. Like every field, it feeds equals and
     * hashCode, so writing a new message into a loaded entity changes its hash.
     */
    @GaModelField(text = "汇交返回信息")
    @Column(name = "msg")
    private String msg;
    @Column(name = "xzjd")
    private String xzjd;
    @Column(name = "csmc")
    private String csmc;
    @Column(name = "xxdz")
    private String xxdz;

    /**
     * Each getter returns the stored reference with no defaulting, so a column that was null in
     * the row comes back as null. For the boxed numeric getters (getDkmj returns Float, the other
     * six return Double), auto-unboxing a null result into a float or double throws
     * NullPointerException, so callers check for null first.
     */
    public String getBsm() {
        return bsm;
    }

    public String getTbbsm() {
        return tbbsm;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getXmc() {
        return xmc;
    }

    public String getDkbh() {
        return dkbh;
    }

    public String getDkmc() {
        return dkmc;
    }

    /**
     * The only accessor of type Float. Assigning its result to a double widens it exactly as a
     * binary value: 2.5f becomes 2.5, but 0.1f becomes 0.10000000149011612, because 0.1 has no
     * exact float form.
     */
    public Float getDkmj() {
        return dkmj;
    }

    public Double getXzb() {
        return xzb;
    }

    public Double getYzb() {
        return yzb;
    }

    public String getBz() {
        return bz;
    }

    public String getKzxx() {
        return kzxx;
    }

    public String getDkfw() {
        return dkfw;
    }

    public String getSfbgjsyd() {
        return sfbgjsyd;
    }

    public String getSfgdwf() {
        return sfgdwf;
    }

    public String getSfnrhsqd() {
        return sfnrhsqd;
    }

    public Double getGdmj() {
        return gdmj;
    }

    public Double getQtnydmj() {
        return qtnydmj;
    }

    public Double getJsydmj() {
        return jsydmj;
    }

    public Double getWlydmj() {
        return wlydmj;
    }

    public String getPdlx() {
        return pdlx;
    }

    public String getHf_jtqx1() {
        return hf_jtqx1;
    }

    public String getHf_jtqx2() {
        return hf_jtqx2;
    }

    public String getHf_sjyt() {
        return hf_sjyt;
    }

    public String getHf_pdyjsm() {
        return hf_pdyjsm;
    }

    public String getWf_wflx1() {
        return wf_wflx1;
    }

    public String getWf_wflx2() {
        return wf_wflx2;
    }

    public String getWf_sjyt() {
        return wf_sjyt;
    }

    public String getSflzgdjf() {
        return sflzgdjf;
    }

    public String getSfwhzj() {
        return sfwhzj;
    }

    public String getSfdpf() {
        return sfdpf;
    }

    public String getWf_pdyjsm() {
        return wf_pdyjsm;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getXmzt() {
        return xmzt;
    }

    public String getXmlx() {
        return xmlx;
    }

    public String getLxpzjg() {
        return lxpzjg;
    }

    public String getLxpzwh() {
        return lxpzwh;
    }

    public String getWf_sfla() {
        return wf_sfla;
    }

    public String getQt_jtqx1() {
        return qt_jtqx1;
    }

    public String getQt_jtqx2() {
        return qt_jtqx2;
    }

    public String getPwsj() {
        return pwsj;
    }

    public String getQt_pdyjsm() {
        return qt_pdyjsm;
    }

    /**
     * These accessors keep the underscore spelling of the columns, so bean tools that derive
     * property names from getters see f_taskid, f_tbid and f_dkbh, not camel-case names.
     */
    public String getF_taskid() {
        return f_taskid;
    }

    public String getF_tbid() {
        return f_tbid;
    }

    public String getF_dkbh() {
        return f_dkbh;
    }

    public String getTydh() {
        return tydh;
    }

    public String getMsg() {
        return msg;
    }

    public String getXzjd() {
        return xzjd;
    }

    public String getCsmc() {
        return csmc;
    }

    public String getXxdz() {
        return xxdz;
    }

    /**
     * Each setter stores its argument as given, with no null check, copy or conversion; the final
     * modifier only stops the parameter being reassigned inside the method. equals and hashCode
     * read every field, so calling any setter on an object already held in a HashSet or used as a
     * HashMap key leaves it filed under its old hash. Set values before inserting such objects.
     */
    public void setBsm(final String bsm) {
        this.bsm = bsm;
    }

    public void setTbbsm(final String tbbsm) {
        this.tbbsm = tbbsm;
    }

    public void setXzqdm(final String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setXmc(final String xmc) {
        this.xmc = xmc;
    }

    public void setDkbh(final String dkbh) {
        this.dkbh = dkbh;
    }

    public void setDkmc(final String dkmc) {
        this.dkmc = dkmc;
    }

    /**
     * A primitive float argument is autoboxed. A null argument is stored as null, and getDkmj then
     * returns null.
     */
    public void setDkmj(final Float dkmj) {
        this.dkmj = dkmj;
    }

    public void setXzb(final Double xzb) {
        this.xzb = xzb;
    }

    public void setYzb(final Double yzb) {
        this.yzb = yzb;
    }

    public void setBz(final String bz) {
        this.bz = bz;
    }

    public void setKzxx(final String kzxx) {
        this.kzxx = kzxx;
    }

    public void setDkfw(final String dkfw) {
        this.dkfw = dkfw;
    }

    public void setSfbgjsyd(final String sfbgjsyd) {
        this.sfbgjsyd = sfbgjsyd;
    }

    public void setSfgdwf(final String sfgdwf) {
        this.sfgdwf = sfgdwf;
    }

    public void setSfnrhsqd(final String sfnrhsqd) {
        this.sfnrhsqd = sfnrhsqd;
    }

    public void setGdmj(final Double gdmj) {
        this.gdmj = gdmj;
    }

    public void setQtnydmj(final Double qtnydmj) {
        this.qtnydmj = qtnydmj;
    }

    public void setJsydmj(final Double jsydmj) {
        this.jsydmj = jsydmj;
    }

    public void setWlydmj(final Double wlydmj) {
        this.wlydmj = wlydmj;
    }

    public void setPdlx(final String pdlx) {
        this.pdlx = pdlx;
    }

    public void setHf_jtqx1(final String hf_jtqx1) {
        this.hf_jtqx1 = hf_jtqx1;
    }

    public void setHf_jtqx2(final String hf_jtqx2) {
        this.hf_jtqx2 = hf_jtqx2;
    }

    public void setHf_sjyt(final String hf_sjyt) {
        this.hf_sjyt = hf_sjyt;
    }

    public void setHf_pdyjsm(final String hf_pdyjsm) {
        this.hf_pdyjsm = hf_pdyjsm;
    }

    public void setWf_wflx1(final String wf_wflx1) {
        this.wf_wflx1 = wf_wflx1;
    }

    public void setWf_wflx2(final String wf_wflx2) {
        this.wf_wflx2 = wf_wflx2;
    }

    public void setWf_sjyt(final String wf_sjyt) {
        this.wf_sjyt = wf_sjyt;
    }

    public void setSflzgdjf(final String sflzgdjf) {
        this.sflzgdjf = sflzgdjf;
    }

    public void setSfwhzj(final String sfwhzj) {
        this.sfwhzj = sfwhzj;
    }

    public void setSfdpf(final String sfdpf) {
        this.sfdpf = sfdpf;
    }

    public void setWf_pdyjsm(final String wf_pdyjsm) {
        this.wf_pdyjsm = wf_pdyjsm;
    }

    public void setXmmc(final String xmmc) {
        this.xmmc = xmmc;
    }

    public void setXmzt(final String xmzt) {
        this.xmzt = xmzt;
    }

    public void setXmlx(final String xmlx) {
        this.xmlx = xmlx;
    }

    public void setLxpzjg(final String lxpzjg) {
        this.lxpzjg = lxpzjg;
    }

    public void setLxpzwh(final String lxpzwh) {
        this.lxpzwh = lxpzwh;
    }

    public void setWf_sfla(final String wf_sfla) {
        this.wf_sfla = wf_sfla;
    }

    public void setQt_jtqx1(final String qt_jtqx1) {
        this.qt_jtqx1 = qt_jtqx1;
    }

    public void setQt_jtqx2(final String qt_jtqx2) {
        this.qt_jtqx2 = qt_jtqx2;
    }

    public void setPwsj(final String pwsj) {
        this.pwsj = pwsj;
    }

    public void setQt_pdyjsm(final String qt_pdyjsm) {
        this.qt_pdyjsm = qt_pdyjsm;
    }

    public void setF_taskid(final String f_taskid) {
        this.f_taskid = f_taskid;
    }

    public void setF_tbid(final String f_tbid) {
        this.f_tbid = f_tbid;
    }

    public void setF_dkbh(final String f_dkbh) {
        this.f_dkbh = f_dkbh;
    }

    public void setTydh(final String tydh) {
        this.tydh = tydh;
    }

    public void setMsg(final String msg) {
        this.msg = msg;
    }

    public void setXzjd(final String xzjd) {
        this.xzjd = xzjd;
    }

    public void setCsmc(final String csmc) {
        this.csmc = csmc;
    }

    public void setXxdz(final String xxdz) {
        this.xxdz = xxdz;
    }

    /**
     * Returns true only when o is a Dkjbxx or subclass that also accepts this object through
     * canEqual, and all 49 fields match. Each field test is null-safe: two nulls count as a match,
     * and a null against a non-null counts as a mismatch. The first mismatch returns false at
     * once, so the cost grows with how many leading fields agree. Both sides are read through
     * their getters.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: the same reference is equal without reading any field.
        if (o == this) {
            return true;
        } else if (!(o instanceof Dkjbxx)) {
            // instanceof is false for null, so equals(null) ends here and returns false without a
            // NullPointerException.
            return false;
        } else {
            Dkjbxx other = (Dkjbxx)o;
            // This asks the other object, not this one, whether it accepts a Dkjbxx. If a subclass
            // overrides canEqual to require its own type, base.equals(sub) is false, which matches
            // sub.equals(base), so equality stays symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each labelled block is one field test: a match breaks out of the block and moves
                // on to the next field, while falling off the end reaches the return false.
                // Example: this dkmj is 3.5f and the other is null. The else branch runs,
                // Float.equals(null) is false, no break fires, and the method returns false.
                dkmjMatches: {
                    Object this$dkmj = this.getDkmj();
                    Object other$dkmj = other.getDkmj();
                    if (this$dkmj == null) {
                        if (other$dkmj == null) {
                            break dkmjMatches;
                        }
                    } else if (this$dkmj.equals(other$dkmj)) {
                        break dkmjMatches;
                    }

                    // Reached only when neither break fired: exactly one side is null, or both
                    // sides are non-null and unequal.
                    return false;
                }

                // Double.equals compares bit patterns rather than using ==. Two NaN coordinates
                // therefore count as equal, while 0.0 and -0.0 do not. There is no tolerance, so
                // 0.1 + 0.2 against 0.3 is a mismatch.
                xzbMatches: {
                    Object this$xzb = this.getXzb();
                    Object other$xzb = other.getXzb();
                    if (this$xzb == null) {
                        if (other$xzb == null) {
                            break xzbMatches;
                        }
                    } else if (this$xzb.equals(other$xzb)) {
                        break xzbMatches;
                    }

                    return false;
                }

                yzbMatches: {
                    Object this$yzb = this.getYzb();
                    Object other$yzb = other.getYzb();
                    if (this$yzb == null) {
                        if (other$yzb == null) {
                            break yzbMatches;
                        }
                    } else if (this$yzb.equals(other$yzb)) {
                        break yzbMatches;
                    }

                    return false;
                }

                // gdmj uses the inverted form of the same test: it returns false directly on a
                // mismatch instead of breaking out of a labelled block. Both forms accept exactly
                // the same cases (both null, or equal non-null values), so either form can be used
                // for a new field.
                Object this$gdmj = this.getGdmj();
                Object other$gdmj = other.getGdmj();
                if (this$gdmj == null) {
                    if (other$gdmj != null) {
                        return false;
                    }
                } else if (!this$gdmj.equals(other$gdmj)) {
                    return false;
                }

                qtnydmjMatches: {
                    Object this$qtnydmj = this.getQtnydmj();
                    Object other$qtnydmj = other.getQtnydmj();
                    if (this$qtnydmj == null) {
                        if (other$qtnydmj == null) {
                            break qtnydmjMatches;
                        }
                    } else if (this$qtnydmj.equals(other$qtnydmj)) {
                        break qtnydmjMatches;
                    }

                    return false;
                }

                Object this$jsydmj = this.getJsydmj();
                Object other$jsydmj = other.getJsydmj();
                if (this$jsydmj == null) {
                    if (other$jsydmj != null) {
                        return false;
                    }
                } else if (!this$jsydmj.equals(other$jsydmj)) {
                    return false;
                }

                wlydmjMatches: {
                    Object this$wlydmj = this.getWlydmj();
                    Object other$wlydmj = other.getWlydmj();
                    if (this$wlydmj == null) {
                        if (other$wlydmj == null) {
                            break wlydmjMatches;
                        }
                    } else if (this$wlydmj.equals(other$wlydmj)) {
                        break wlydmjMatches;
                    }

                    return false;
                }

                // The identifier is compared only after the seven numeric fields, so two objects
                // with different keys still have their numbers compared first. An unsaved instance
                // with a null bsm equals another only if that instance's bsm is also null and
                // every other field agrees.
                Object this$bsm = this.getBsm();
                Object other$bsm = other.getBsm();
                if (this$bsm == null) {
                    if (other$bsm != null) {
                        return false;
                    }
                } else if (!this$bsm.equals(other$bsm)) {
                    return false;
                }

                // String.equals is exact and case-sensitive: "A1" against "a1", or against "A1 "
                // with a trailing space, is a mismatch, and an empty string never matches null.
                tbbsmMatches: {
                    Object this$tbbsm = this.getTbbsm();
                    Object other$tbbsm = other.getTbbsm();
                    if (this$tbbsm == null) {
                        if (other$tbbsm == null) {
                            break tbbsmMatches;
                        }
                    } else if (this$tbbsm.equals(other$tbbsm)) {
                        break tbbsmMatches;
                    }

                    return false;
                }

                xzqdmMatches: {
                    Object this$xzqdm = this.getXzqdm();
                    Object other$xzqdm = other.getXzqdm();
                    if (this$xzqdm == null) {
                        if (other$xzqdm == null) {
                            break xzqdmMatches;
                        }
                    } else if (this$xzqdm.equals(other$xzqdm)) {
                        break xzqdmMatches;
                    }

                    return false;
                }

                xmcMatches: {
                    Object this$xmc = this.getXmc();
                    Object other$xmc = other.getXmc();
                    if (this$xmc == null) {
                        if (other$xmc == null) {
                            break xmcMatches;
                        }
                    } else if (this$xmc.equals(other$xmc)) {
                        break xmcMatches;
                    }

                    return false;
                }

                Object this$dkbh = this.getDkbh();
                Object other$dkbh = other.getDkbh();
                if (this$dkbh == null) {
                    if (other$dkbh != null) {
                        return false;
                    }
                } else if (!this$dkbh.equals(other$dkbh)) {
                    return false;
                }

                dkmcMatches: {
                    Object this$dkmc = this.getDkmc();
                    Object other$dkmc = other.getDkmc();
                    if (this$dkmc == null) {
                        if (other$dkmc == null) {
                            break dkmcMatches;
                        }
                    } else if (this$dkmc.equals(other$dkmc)) {
                        break dkmcMatches;
                    }

                    return false;
                }

                Object this$bz = this.getBz();
                Object other$bz = other.getBz();
                if (this$bz == null) {
                    if (other$bz != null) {
                        return false;
                    }
                } else if (!this$bz.equals(other$bz)) {
                    return false;
                }

                kzxxMatches: {
                    Object this$kzxx = this.getKzxx();
                    Object other$kzxx = other.getKzxx();
                    if (this$kzxx == null) {
                        if (other$kzxx == null) {
                            break kzxxMatches;
                        }
                    } else if (this$kzxx.equals(other$kzxx)) {
                        break kzxxMatches;
                    }

                    return false;
                }

                Object this$dkfw = this.getDkfw();
                Object other$dkfw = other.getDkfw();
                if (this$dkfw == null) {
                    if (other$dkfw != null) {
                        return false;
                    }
                } else if (!this$dkfw.equals(other$dkfw)) {
                    return false;
                }

                sfbgjsydMatches: {
                    Object this$sfbgjsyd = this.getSfbgjsyd();
                    Object other$sfbgjsyd = other.getSfbgjsyd();
                    if (this$sfbgjsyd == null) {
                        if (other$sfbgjsyd == null) {
                            break sfbgjsydMatches;
                        }
                    } else if (this$sfbgjsyd.equals(other$sfbgjsyd)) {
                        break sfbgjsydMatches;
                    }

                    return false;
                }

                sfgdwfMatches: {
                    Object this$sfgdwf = this.getSfgdwf();
                    Object other$sfgdwf = other.getSfgdwf();
                    if (this$sfgdwf == null) {
                        if (other$sfgdwf == null) {
                            break sfgdwfMatches;
                        }
                    } else if (this$sfgdwf.equals(other$sfgdwf)) {
                        break sfgdwfMatches;
                    }

                    return false;
                }

                sfnrhsqdMatches: {
                    Object this$sfnrhsqd = this.getSfnrhsqd();
                    Object other$sfnrhsqd = other.getSfnrhsqd();
                    if (this$sfnrhsqd == null) {
                        if (other$sfnrhsqd == null) {
                            break sfnrhsqdMatches;
                        }
                    } else if (this$sfnrhsqd.equals(other$sfnrhsqd)) {
                        break sfnrhsqdMatches;
                    }

                    return false;
                }

                Object this$pdlx = this.getPdlx();
                Object other$pdlx = other.getPdlx();
                if (this$pdlx == null) {
                    if (other$pdlx != null) {
                        return false;
                    }
                } else if (!this$pdlx.equals(other$pdlx)) {
                    return false;
                }

                // Strings match by content, whatever instance holds them, so a value read from the
                // database and an equal literal set in code compare equal.
                Object this$hf_jtqx1 = this.getHf_jtqx1();
                Object other$hf_jtqx1 = other.getHf_jtqx1();
                if (this$hf_jtqx1 == null) {
                    if (other$hf_jtqx1 != null) {
                        return false;
                    }
                } else if (!this$hf_jtqx1.equals(other$hf_jtqx1)) {
                    return false;
                }

                hfJtqx2Matches: {
                    Object this$hf_jtqx2 = this.getHf_jtqx2();
                    Object other$hf_jtqx2 = other.getHf_jtqx2();
                    if (this$hf_jtqx2 == null) {
                        if (other$hf_jtqx2 == null) {
                            break hfJtqx2Matches;
                        }
                    } else if (this$hf_jtqx2.equals(other$hf_jtqx2)) {
                        break hfJtqx2Matches;
                    }

                    return false;
                }

                Object this$hf_sjyt = this.getHf_sjyt();
                Object other$hf_sjyt = other.getHf_sjyt();
                if (this$hf_sjyt == null) {
                    if (other$hf_sjyt != null) {
                        return false;
                    }
                } else if (!this$hf_sjyt.equals(other$hf_sjyt)) {
                    return false;
                }

                hfPdyjsmMatches: {
                    Object this$hf_pdyjsm = this.getHf_pdyjsm();
                    Object other$hf_pdyjsm = other.getHf_pdyjsm();
                    if (this$hf_pdyjsm == null) {
                        if (other$hf_pdyjsm == null) {
                            break hfPdyjsmMatches;
                        }
                    } else if (this$hf_pdyjsm.equals(other$hf_pdyjsm)) {
                        break hfPdyjsmMatches;
                    }

                    return false;
                }

                Object this$wf_wflx1 = this.getWf_wflx1();
                Object other$wf_wflx1 = other.getWf_wflx1();
                if (this$wf_wflx1 == null) {
                    if (other$wf_wflx1 != null) {
                        return false;
                    }
                } else if (!this$wf_wflx1.equals(other$wf_wflx1)) {
                    return false;
                }

                wfWflx2Matches: {
                    Object this$wf_wflx2 = this.getWf_wflx2();
                    Object other$wf_wflx2 = other.getWf_wflx2();
                    if (this$wf_wflx2 == null) {
                        if (other$wf_wflx2 == null) {
                            break wfWflx2Matches;
                        }
                    } else if (this$wf_wflx2.equals(other$wf_wflx2)) {
                        break wfWflx2Matches;
                    }

                    return false;
                }

                Object this$wf_sjyt = this.getWf_sjyt();
                Object other$wf_sjyt = other.getWf_sjyt();
                if (this$wf_sjyt == null) {
                    if (other$wf_sjyt != null) {
                        return false;
                    }
                } else if (!this$wf_sjyt.equals(other$wf_sjyt)) {
                    return false;
                }

                sflzgdjfMatches: {
                    Object this$sflzgdjf = this.getSflzgdjf();
                    Object other$sflzgdjf = other.getSflzgdjf();
                    if (this$sflzgdjf == null) {
                        if (other$sflzgdjf == null) {
                            break sflzgdjfMatches;
                        }
                    } else if (this$sflzgdjf.equals(other$sflzgdjf)) {
                        break sflzgdjfMatches;
                    }

                    return false;
                }

                sfwhzjMatches: {
                    Object this$sfwhzj = this.getSfwhzj();
                    Object other$sfwhzj = other.getSfwhzj();
                    if (this$sfwhzj == null) {
                        if (other$sfwhzj == null) {
                            break sfwhzjMatches;
                        }
                    } else if (this$sfwhzj.equals(other$sfwhzj)) {
                        break sfwhzjMatches;
                    }

                    return false;
                }

                Object this$sfdpf = this.getSfdpf();
                Object other$sfdpf = other.getSfdpf();
                if (this$sfdpf == null) {
                    if (other$sfdpf != null) {
                        return false;
                    }
                } else if (!this$sfdpf.equals(other$sfdpf)) {
                    return false;
                }

                wfPdyjsmMatches: {
                    Object this$wf_pdyjsm = this.getWf_pdyjsm();
                    Object other$wf_pdyjsm = other.getWf_pdyjsm();
                    if (this$wf_pdyjsm == null) {
                        if (other$wf_pdyjsm == null) {
                            break wfPdyjsmMatches;
                        }
                    } else if (this$wf_pdyjsm.equals(other$wf_pdyjsm)) {
                        break wfPdyjsmMatches;
                    }

                    return false;
                }

                Object this$xmmc = this.getXmmc();
                Object other$xmmc = other.getXmmc();
                if (this$xmmc == null) {
                    if (other$xmmc != null) {
                        return false;
                    }
                } else if (!this$xmmc.equals(other$xmmc)) {
                    return false;
                }

                Object this$xmzt = this.getXmzt();
                Object other$xmzt = other.getXmzt();
                if (this$xmzt == null) {
                    if (other$xmzt != null) {
                        return false;
                    }
                } else if (!this$xmzt.equals(other$xmzt)) {
                    return false;
                }

                xmlxMatches: {
                    Object this$xmlx = this.getXmlx();
                    Object other$xmlx = other.getXmlx();
                    if (this$xmlx == null) {
                        if (other$xmlx == null) {
                            break xmlxMatches;
                        }
                    } else if (this$xmlx.equals(other$xmlx)) {
                        break xmlxMatches;
                    }

                    return false;
                }

                Object this$lxpzjg = this.getLxpzjg();
                Object other$lxpzjg = other.getLxpzjg();
                if (this$lxpzjg == null) {
                    if (other$lxpzjg != null) {
                        return false;
                    }
                } else if (!this$lxpzjg.equals(other$lxpzjg)) {
                    return false;
                }

                Object this$lxpzwh = this.getLxpzwh();
                Object other$lxpzwh = other.getLxpzwh();
                if (this$lxpzwh == null) {
                    if (other$lxpzwh != null) {
                        return false;
                    }
                } else if (!this$lxpzwh.equals(other$lxpzwh)) {
                    return false;
                }

                wfSflaMatches: {
                    Object this$wf_sfla = this.getWf_sfla();
                    Object other$wf_sfla = other.getWf_sfla();
                    if (this$wf_sfla == null) {
                        if (other$wf_sfla == null) {
                            break wfSflaMatches;
                        }
                    } else if (this$wf_sfla.equals(other$wf_sfla)) {
                        break wfSflaMatches;
                    }

                    return false;
                }

                Object this$qt_jtqx1 = this.getQt_jtqx1();
                Object other$qt_jtqx1 = other.getQt_jtqx1();
                if (this$qt_jtqx1 == null) {
                    if (other$qt_jtqx1 != null) {
                        return false;
                    }
                } else if (!this$qt_jtqx1.equals(other$qt_jtqx1)) {
                    return false;
                }

                qtJtqx2Matches: {
                    Object this$qt_jtqx2 = this.getQt_jtqx2();
                    Object other$qt_jtqx2 = other.getQt_jtqx2();
                    if (this$qt_jtqx2 == null) {
                        if (other$qt_jtqx2 == null) {
                            break qtJtqx2Matches;
                        }
                    } else if (this$qt_jtqx2.equals(other$qt_jtqx2)) {
                        break qtJtqx2Matches;
                    }

                    return false;
                }

                pwsjMatches: {
                    Object this$pwsj = this.getPwsj();
                    Object other$pwsj = other.getPwsj();
                    if (this$pwsj == null) {
                        if (other$pwsj == null) {
                            break pwsjMatches;
                        }
                    } else if (this$pwsj.equals(other$pwsj)) {
                        break pwsjMatches;
                    }

                    return false;
                }

                Object this$qt_pdyjsm = this.getQt_pdyjsm();
                Object other$qt_pdyjsm = other.getQt_pdyjsm();
                if (this$qt_pdyjsm == null) {
                    if (other$qt_pdyjsm != null) {
                        return false;
                    }
                } else if (!this$qt_pdyjsm.equals(other$qt_pdyjsm)) {
                    return false;
                }

                Object this$f_taskid = this.getF_taskid();
                Object other$f_taskid = other.getF_taskid();
                if (this$f_taskid == null) {
                    if (other$f_taskid != null) {
                        return false;
                    }
                } else if (!this$f_taskid.equals(other$f_taskid)) {
                    return false;
                }

                // f_tbid and f_dkbh are compared as text only, with no lookup of any row they may
                // name, so equals never touches the database.
                fTbidMatches: {
                    Object this$f_tbid = this.getF_tbid();
                    Object other$f_tbid = other.getF_tbid();
                    if (this$f_tbid == null) {
                        if (other$f_tbid == null) {
                            break fTbidMatches;
                        }
                    } else if (this$f_tbid.equals(other$f_tbid)) {
                        break fTbidMatches;
                    }

                    return false;
                }

                fDkbhMatches: {
                    Object this$f_dkbh = this.getF_dkbh();
                    Object other$f_dkbh = other.getF_dkbh();
                    if (this$f_dkbh == null) {
                        if (other$f_dkbh == null) {
                            break fDkbhMatches;
                        }
                    } else if (this$f_dkbh.equals(other$f_dkbh)) {
                        break fDkbhMatches;
                    }

                    return false;
                }

                Object this$tydh = this.getTydh();
                Object other$tydh = other.getTydh();
                if (this$tydh == null) {
                    if (other$tydh != null) {
                        return false;
                    }
                } else if (!this$tydh.equals(other$tydh)) {
                    return false;
                }

                // msg takes part in equality as well, so an entity whose message was rewritten
                // after submission no longer equals a copy taken before that change.
                Object this$msg = this.getMsg();
                Object other$msg = other.getMsg();
                if (this$msg == null) {
                    if (other$msg != null) {
                        return false;
                    }
                } else if (!this$msg.equals(other$msg)) {
                    return false;
                }

                xzjdMatches: {
                    Object this$xzjd = this.getXzjd();
                    Object other$xzjd = other.getXzjd();
                    if (this$xzjd == null) {
                        if (other$xzjd == null) {
                            break xzjdMatches;
                        }
                    } else if (this$xzjd.equals(other$xzjd)) {
                        break xzjdMatches;
                    }

                    return false;
                }

                Object this$csmc = this.getCsmc();
                Object other$csmc = other.getCsmc();
                if (this$csmc == null) {
                    if (other$csmc != null) {
                        return false;
                    }
                } else if (!this$csmc.equals(other$csmc)) {
                    return false;
                }

                Object this$xxdz = this.getXxdz();
                Object other$xxdz = other.getXxdz();
                if (this$xxdz == null) {
                    if (other$xxdz != null) {
                        return false;
                    }
                } else if (!this$xxdz.equals(other$xxdz)) {
                    return false;
                }

                // Reached only after all 49 field tests have passed.
                return true;
            }
        }
    }

    /**
     * Hook used by equals. It returns true when other is a Dkjbxx or any subclass of it. A
     * subclass that adds fields keeps equality symmetric by overriding both this method and equals
     * to test for its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof Dkjbxx;
    }

    /**
     * Folds every field into one int, in the same order that equals checks them, so instances that
     * equals accepts always hash alike. Each step multiplies the running value by 59 and adds the
     * field's hash, or 43 when the field is null. int overflow wraps silently, so large or
     * negative results are normal.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        // Starting from 1, a null first field gives 1 * 59 + 43 = 102. A null second field then
        // gives 102 * 59 + 43 = 6061.
        int result = 1;
        Object $dkmj = this.getDkmj();
        // Float.hashCode is the float's bit pattern read as an int. With dkmj = 1.5f it
        // contributes 1069547520, so this step gives 1 * 59 + 1069547520 = 1069547579.
        result = result * 59 + ($dkmj == null ? 43 : $dkmj.hashCode());
        Object $xzb = this.getXzb();
        // Double.hashCode XORs the upper and lower 32 bits of the value's bit pattern. As with
        // equals, 0.0 hashes to 0 and -0.0 to -2147483648, so the two hash differently.
        result = result * 59 + ($xzb == null ? 43 : $xzb.hashCode());
        Object $yzb = this.getYzb();
        result = result * 59 + ($yzb == null ? 43 : $yzb.hashCode());
        Object $gdmj = this.getGdmj();
        result = result * 59 + ($gdmj == null ? 43 : $gdmj.hashCode());
        Object $qtnydmj = this.getQtnydmj();
        result = result * 59 + ($qtnydmj == null ? 43 : $qtnydmj.hashCode());
        Object $jsydmj = this.getJsydmj();
        result = result * 59 + ($jsydmj == null ? 43 : $jsydmj.hashCode());
        Object $wlydmj = this.getWlydmj();
        result = result * 59 + ($wlydmj == null ? 43 : $wlydmj.hashCode());
        Object $bsm = this.getBsm();
        // String.hashCode depends only on the characters: "ab" gives 97 * 31 + 98 = 3105. Equal
        // text therefore hashes alike wherever the string came from.
        result = result * 59 + ($bsm == null ? 43 : $bsm.hashCode());
        Object $tbbsm = this.getTbbsm();
        result = result * 59 + ($tbbsm == null ? 43 : $tbbsm.hashCode());
        Object $xzqdm = this.getXzqdm();
        result = result * 59 + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        Object $xmc = this.getXmc();
        result = result * 59 + ($xmc == null ? 43 : $xmc.hashCode());
        Object $dkbh = this.getDkbh();
        result = result * 59 + ($dkbh == null ? 43 : $dkbh.hashCode());
        Object $dkmc = this.getDkmc();
        result = result * 59 + ($dkmc == null ? 43 : $dkmc.hashCode());
        Object $bz = this.getBz();
        result = result * 59 + ($bz == null ? 43 : $bz.hashCode());
        Object $kzxx = this.getKzxx();
        // Nothing is cached: every call recomputes the hash over all fields, including long text
        // held in kzxx or dkfw.
        result = result * 59 + ($kzxx == null ? 43 : $kzxx.hashCode());
        Object $dkfw = this.getDkfw();
        result = result * 59 + ($dkfw == null ? 43 : $dkfw.hashCode());
        Object $sfbgjsyd = this.getSfbgjsyd();
        result = result * 59 + ($sfbgjsyd == null ? 43 : $sfbgjsyd.hashCode());
        Object $sfgdwf = this.getSfgdwf();
        result = result * 59 + ($sfgdwf == null ? 43 : $sfgdwf.hashCode());
        Object $sfnrhsqd = this.getSfnrhsqd();
        result = result * 59 + ($sfnrhsqd == null ? 43 : $sfnrhsqd.hashCode());
        Object $pdlx = this.getPdlx();
        result = result * 59 + ($pdlx == null ? 43 : $pdlx.hashCode());
        Object $hf_jtqx1 = this.getHf_jtqx1();
        result = result * 59 + ($hf_jtqx1 == null ? 43 : $hf_jtqx1.hashCode());
        Object $hf_jtqx2 = this.getHf_jtqx2();
        result = result * 59 + ($hf_jtqx2 == null ? 43 : $hf_jtqx2.hashCode());
        Object $hf_sjyt = this.getHf_sjyt();
        result = result * 59 + ($hf_sjyt == null ? 43 : $hf_sjyt.hashCode());
        Object $hf_pdyjsm = this.getHf_pdyjsm();
        result = result * 59 + ($hf_pdyjsm == null ? 43 : $hf_pdyjsm.hashCode());
        Object $wf_wflx1 = this.getWf_wflx1();
        result = result * 59 + ($wf_wflx1 == null ? 43 : $wf_wflx1.hashCode());
        Object $wf_wflx2 = this.getWf_wflx2();
        result = result * 59 + ($wf_wflx2 == null ? 43 : $wf_wflx2.hashCode());
        Object $wf_sjyt = this.getWf_sjyt();
        result = result * 59 + ($wf_sjyt == null ? 43 : $wf_sjyt.hashCode());
        Object $sflzgdjf = this.getSflzgdjf();
        result = result * 59 + ($sflzgdjf == null ? 43 : $sflzgdjf.hashCode());
        Object $sfwhzj = this.getSfwhzj();
        result = result * 59 + ($sfwhzj == null ? 43 : $sfwhzj.hashCode());
        Object $sfdpf = this.getSfdpf();
        result = result * 59 + ($sfdpf == null ? 43 : $sfdpf.hashCode());
        Object $wf_pdyjsm = this.getWf_pdyjsm();
        result = result * 59 + ($wf_pdyjsm == null ? 43 : $wf_pdyjsm.hashCode());
        Object $xmmc = this.getXmmc();
        result = result * 59 + ($xmmc == null ? 43 : $xmmc.hashCode());
        Object $xmzt = this.getXmzt();
        result = result * 59 + ($xmzt == null ? 43 : $xmzt.hashCode());
        Object $xmlx = this.getXmlx();
        result = result * 59 + ($xmlx == null ? 43 : $xmlx.hashCode());
        Object $lxpzjg = this.getLxpzjg();
        result = result * 59 + ($lxpzjg == null ? 43 : $lxpzjg.hashCode());
        Object $lxpzwh = this.getLxpzwh();
        result = result * 59 + ($lxpzwh == null ? 43 : $lxpzwh.hashCode());
        Object $wf_sfla = this.getWf_sfla();
        result = result * 59 + ($wf_sfla == null ? 43 : $wf_sfla.hashCode());
        Object $qt_jtqx1 = this.getQt_jtqx1();
        result = result * 59 + ($qt_jtqx1 == null ? 43 : $qt_jtqx1.hashCode());
        Object $qt_jtqx2 = this.getQt_jtqx2();
        result = result * 59 + ($qt_jtqx2 == null ? 43 : $qt_jtqx2.hashCode());
        Object $pwsj = this.getPwsj();
        result = result * 59 + ($pwsj == null ? 43 : $pwsj.hashCode());
        Object $qt_pdyjsm = this.getQt_pdyjsm();
        result = result * 59 + ($qt_pdyjsm == null ? 43 : $qt_pdyjsm.hashCode());
        Object $f_taskid = this.getF_taskid();
        result = result * 59 + ($f_taskid == null ? 43 : $f_taskid.hashCode());
        Object $f_tbid = this.getF_tbid();
        result = result * 59 + ($f_tbid == null ? 43 : $f_tbid.hashCode());
        Object $f_dkbh = this.getF_dkbh();
        result = result * 59 + ($f_dkbh == null ? 43 : $f_dkbh.hashCode());
        Object $tydh = this.getTydh();
        result = result * 59 + ($tydh == null ? 43 : $tydh.hashCode());
        Object $msg = this.getMsg();
        result = result * 59 + ($msg == null ? 43 : $msg.hashCode());
        Object $xzjd = this.getXzjd();
        result = result * 59 + ($xzjd == null ? 43 : $xzjd.hashCode());
        Object $csmc = this.getCsmc();
        result = result * 59 + ($csmc == null ? 43 : $csmc.hashCode());
        Object $xxdz = this.getXxdz();
        result = result * 59 + ($xxdz == null ? 43 : $xxdz.hashCode());
        // Equal objects are guaranteed the same value, but different objects can also collide, so
        // a hash match alone does not prove equality.
        return result;
    }

    /**
     * Builds text that lists every field in declaration order as name=value. String concatenation
     * prints a null field as the word null, and dkmj prints through Float.toString, so 2.5f
     * appears as 2.5. kzxx, dkfw and msg are included in full, so the result can be as long as
     * those columns combined.
     */
    @Override
    public String toString() {
        // The field names in the output are fixed literals. Renaming a field without editing this
        // expression leaves the old name in the text.
        return "Dkjbxx(bsm=" + this.getBsm() + ", tbbsm=" + this.getTbbsm() + ", xzqdm=" + this.getXzqdm() + ", xmc=" + this.getXmc() + ", dkbh=" + this.getDkbh() + ", dkmc=" + this.getDkmc() + ", dkmj=" + this.getDkmj() + ", xzb=" + this.getXzb() + ", yzb=" + this.getYzb() + ", bz=" + this.getBz() + ", kzxx=" + this.getKzxx() + ", dkfw=" + this.getDkfw() + ", sfbgjsyd=" + this.getSfbgjsyd() + ", sfgdwf=" + this.getSfgdwf() + ", sfnrhsqd=" + this.getSfnrhsqd() + ", gdmj=" + this.getGdmj() + ", qtnydmj=" + this.getQtnydmj() + ", jsydmj=" + this.getJsydmj() + ", wlydmj=" + this.getWlydmj() + ", pdlx=" + this.getPdlx() + ", hf_jtqx1=" + this.getHf_jtqx1() + ", hf_jtqx2=" + this.getHf_jtqx2() + ", hf_sjyt=" + this.getHf_sjyt() + ", hf_pdyjsm=" + this.getHf_pdyjsm() + ", wf_wflx1=" + this.getWf_wflx1() + ", wf_wflx2=" + this.getWf_wflx2() + ", wf_sjyt=" + this.getWf_sjyt() + ", sflzgdjf=" + this.getSflzgdjf() + ", sfwhzj=" + this.getSfwhzj() + ", sfdpf=" + this.getSfdpf() + ", wf_pdyjsm=" + this.getWf_pdyjsm() + ", xmmc=" + this.getXmmc() + ", xmzt=" + this.getXmzt() + ", xmlx=" + this.getXmlx() + ", lxpzjg=" + this.getLxpzjg() + ", lxpzwh=" + this.getLxpzwh() + ", wf_sfla=" + this.getWf_sfla() + ", qt_jtqx1=" + this.getQt_jtqx1() + ", qt_jtqx2=" + this.getQt_jtqx2() + ", pwsj=" + this.getPwsj() + ", qt_pdyjsm=" + this.getQt_pdyjsm() + ", f_taskid=" + this.getF_taskid() + ", f_tbid=" + this.getF_tbid() + ", f_dkbh=" + this.getF_dkbh() + ", tydh=" + this.getTydh() + ", msg=" + this.getMsg() + ", xzjd=" + this.getXzjd() + ", csmc=" + this.getCsmc() + ", xxdz=" + this.getXxdz() + ")";
    }
}
