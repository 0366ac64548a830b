/*
 * Holds one row of the tbjbxx table as a JPA entity whose primary key is the string bsm. It
 * carries a plot's region codes, number, area figures, centre coordinates, WKT boundary, import
 * source, and its submission-pool flag, status and timestamps. Each column maps to one private
 * field reached only through plain getters and setters, which do no validation, rounding or
 * conversion. The three Date fields are stored as timestamps and carry matching format annotations
 * for Jackson, fastjson and Spring binding, so each path reads and writes them with the same
 * pattern. Equality, hashing and the string form all walk all 22 fields through the getters, so
 * two instances are equal only when every column matches, not merely the key.
 */
package com.garralin.landteam.customtask.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 图斑基本信息表
 */
@Table(name = "tbjbxx")
@Entity
public class Tbjbxx implements GiCrudEntity<String>{

    /**
     * 图斑标识码，主键，全局唯一，建议使用GUID
     */
    @Id
    @GaModelField(text = "图斑标识码，主键，全局唯一，建议使用GUID")
    @Column(name = "bsm")
    private String bsm;

    /**
     * 地块类型
     */
    @GaModelField(text = "地块类型")
    @Column(name = "dklx")
    private String dklx;

    /**
     * 县级行政区代码
     */
    @GaModelField(text = "县级行政区代码")
    @Column(name = "xzqdm")
    private String xzqdm;

    /**
     * 县级行政区名称
     */
    @GaModelField(text = "县级行政区名称")
    @Column(name = "xmc")
    private String xmc;

    /**
     * 图斑编号，等同于监测编号，地块类型+行政区代码+图斑编号满足唯一约束。
     */
    @GaModelField(text = "图斑编号，等同于监测编号，地块类型+行政区代码+图斑编号满足唯一约束。")
    @Column(name = "tbbh")
    private String tbbh;

    /**
     * 图斑面积 （单位：亩，保留2位小数）
     */
    @GaModelField(text = "图斑面积 （单位：亩，保留2位小数）")
    @Column(name = "tbmj")
    private Float tbmj;

    /**
     * 是否包含子地块
     */
    @GaModelField(text = "是否包含子地块")
    @Column(name = "sfbhzdk")
    private String sfbhzdk;

    /**
     * 地块中心点X坐标，投影参考为：CGCS2000平面坐标，含带号，保留7位小数
     */
    @GaModelField(text = "地块中心点X坐标，投影参考为：CGCS2000平面坐标，含带号，保留7位小数")
    @Column(name = "xzb")
    private Double xzb;

    /**
     * 地块中心点Y坐标，投影参考为：CGCS2000平面坐标，含带号，保留7位小数
     */
    @GaModelField(text = "地块中心点Y坐标，投影参考为：CGCS2000平面坐标，含带号，保留7位小数")
    @Column(name = "yzb")
    private Double yzb;

    /**
     * 备注信息
     */
    @GaModelField(text = "备注信息")
    @Column(name = "bz")
    private String bz;

    /**
     * 扩展信息，json字符串。
     */
    @GaModelField(text = "扩展信息，json字符串。")
    @Column(name = "kzxx")
    private String kzxx;

    /**
     * 地块范围，符合OGC规范标准WKT格式，投影参考为：CGCS2000平面坐标，含带号
     */
    @GaModelField(text = "地块范围，符合OGC规范标准WKT格式，投影参考为：CGCS2000平面坐标，含带号")
    @Column(name = "dkfw")
    private String dkfw;

    /**
     * 数据导入来源 1  疑似新增建设图斑 2  自主新增图斑
     */
    @GaModelField(text = "数据导入来源 1  疑似新增建设图斑 2  自主新增图斑")
    @Column(name = "sjdrly")
    private String sjdrly;

    /**
     * 是否纳入汇交池 0 否 1 是
     */
    @GaModelField(text = "是否纳入汇交池 0 否 1 是")
    @Column(name = "sfnrhjc")
    private Integer sfnrhjc;

    /**
     * 纳入汇交池时间
     */
    @Temporal(TemporalType.TIMESTAMP)
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JSONField(format = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @GaModelField(text = "纳入汇交池时间")
    @Column(name = "nrhjcsj")
    private Date nrhjcsj;

    /**
     * 汇交状态 0 未汇交 1汇交中 2汇交成功 3汇交失败
     */
    @GaModelField(text = "汇交状态 0 未汇交 1汇交中 2汇交成功 3汇交失败")
    @Column(name = "hjzt")
    private Integer hjzt;

    /**
     * 汇交时间
     */
    @Temporal(TemporalType.TIMESTAMP)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @GaModelField(text = "汇交时间")
    @Column(name = "hjsj")
    private Date hjsj;

    /**
     * 汇交完成时间
     */
    @Temporal(TemporalType.TIMESTAMP)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @GaModelField(text = "汇交完成时间")
    @Column(name = "hjwcsj")
    private Date hjwcsj;

    /**
     * 耕地面积
     */
    @GaModelField(text = "耕地面积")
    @Column(name = "gdmj")
    private Float gdmj;

    /**
     * 其他农用地面积
     */
    @GaModelField(text = "其他农用地面积")
    @Column(name = "qtnydmj")
    private Float qtnydmj;

    /**
     * 建设用地面积
     */
    @GaModelField(text = "建设用地面积")
    @Column(name = "jsydmj")
    private Float jsydmj;

    /**
     * 未利用地面积
     */
    @GaModelField(text = "未利用地面积")
    @Column(name = "wlydmj")
    private Float wlydmj;

    /**
     * 图斑标识码，主键，全局唯一，建议使用GUID
     */
    public String getBsm() {
        // equals, hashCode and toString read this and every other field through its getter rather
        // than the field itself, so a subclass that overrides a getter also changes how equality,
        // hashing and printing behave.
        return bsm;
    }

    /**
     * 地块类型
     */
    public String getDklx() {
        return dklx;
    }

    /**
     * 县级行政区代码
     */
    public String getXzqdm() {
        return xzqdm;
    }

    /**
     * 县级行政区名称
     */
    public String getXmc() {
        return xmc;
    }

    /**
     * 图斑编号，等同于监测编号，地块类型+行政区代码+图斑编号满足唯一约束。
     */
    public String getTbbh() {
        return tbbh;
    }

    /**
     * 图斑面积 （单位：亩，保留2位小数）
     */
    public Float getTbmj() {
        // Returns the boxed Float as stored, so it is null when the column is null and callers
        // that unbox it into a primitive float will throw on that case.
        return tbmj;
    }

    /**
     * 是否包含子地块
     */
    public String getSfbhzdk() {
        return sfbhzdk;
    }

    /**
     * 地块中心点X坐标，投影参考为：CGCS2000平面坐标，含带号，保留7位小数
     */
    public Double getXzb() {
        // Returns the Double as stored; the seven-decimal precision in the field's note is not
        // enforced anywhere in this class.
        return xzb;
    }

    /**
     * 地块中心点Y坐标，投影参考为：CGCS2000平面坐标，含带号，保留7位小数
     */
    public Double getYzb() {
        return yzb;
    }

    /**
     * 备注信息
     */
    public String getBz() {
        return bz;
    }

    /**
     * 扩展信息，json字符串。
     */
    public String getKzxx() {
        return kzxx;
    }

    /**
     * 地块范围，符合OGC规范标准WKT格式，投影参考为：CGCS2000平面坐标，含带号
     */
    public String getDkfw() {
        // The WKT text is returned unparsed, exactly as it was set or loaded.
        return dkfw;
    }

    /**
     * 数据导入来源 1  疑似新增建设图斑 2  自主新增图斑
     */
    public String getSjdrly() {
        return sjdrly;
    }

    /**
     * 是否纳入汇交池 0 否 1 是
     */
    public Integer getSfnrhjc() {
        // Null, 0, 1 or any other Integer can come back here, because the setter accepts any value
        // without checking the 0/1 range.
        return sfnrhjc;
    }

    /**
     * 纳入汇交池时间
     */
    public Date getNrhjcsj() {
        // Returns the mutable Date instance itself, not a copy, so calling setTime on the result
        // changes this entity's state and therefore its hashCode.
        return nrhjcsj;
    }

    /**
     * 汇交状态 0 未汇交 1汇交中 2汇交成功 3汇交失败
     */
    public Integer getHjzt() {
        // As with the pool flag, no check keeps this within the four listed states; null is
        // returned when the column is null.
        return hjzt;
    }

    /**
     * 汇交时间
     */
    public Date getHjsj() {
        return hjsj;
    }

    /**
     * 汇交完成时间
     */
    public Date getHjwcsj() {
        // Like the other two dates, this is the stored instance, so changes made through it reach
        // the entity directly.
        return hjwcsj;
    }

    /**
     * 耕地面积
     */
    public Float getGdmj() {
        return gdmj;
    }

    /**
     * 其他农用地面积
     */
    public Float getQtnydmj() {
        return qtnydmj;
    }

    /**
     * 建设用地面积
     */
    public Float getJsydmj() {
        return jsydmj;
    }

    /**
     * 未利用地面积
     */
    public Float getWlydmj() {
        // This is the last of the four land-use areas; nothing here checks that they add up to
        // tbmj.
        return wlydmj;
    }

    /**
     * 图斑标识码，主键，全局唯一，建议使用GUID
     */
    public void setBsm(final String bsm) {
        // Changing the key of an instance that already sits in a HashSet or HashMap changes its
        // hashCode, so the collection will no longer find it under its new key.
        this.bsm = bsm;
    }

    /**
     * 地块类型
     */
    public void setDklx(final String dklx) {
        this.dklx = dklx;
    }

    /**
     * 县级行政区代码
     */
    public void setXzqdm(final String xzqdm) {
        this.xzqdm = xzqdm;
    }

    /**
     * 县级行政区名称
     */
    public void setXmc(final String xmc) {
        this.xmc = xmc;
    }

    /**
     * 图斑编号，等同于监测编号，地块类型+行政区代码+图斑编号满足唯一约束。
     */
    public void setTbbh(final String tbbh) {
        this.tbbh = tbbh;
    }

    /**
     * 图斑面积 （单位：亩，保留2位小数）
     */
    public void setTbmj(final Float tbmj) {
        // Stores the value exactly as passed; no rounding to two decimals happens here, so a
        // caller that needs it must round before calling.
        this.tbmj = tbmj;
    }

    /**
     * 是否包含子地块
     */
    public void setSfbhzdk(final String sfbhzdk) {
        this.sfbhzdk = sfbhzdk;
    }

    /**
     * 地块中心点X坐标，投影参考为：CGCS2000平面坐标，含带号，保留7位小数
     */
    public void setXzb(final Double xzb) {
        // Accepts any Double, including null, NaN or values without a zone prefix; no coordinate
        // check is done on set.
        this.xzb = xzb;
    }

    /**
     * 地块中心点Y坐标，投影参考为：CGCS2000平面坐标，含带号，保留7位小数
     */
    public void setYzb(final Double yzb) {
        this.yzb = yzb;
    }

    /**
     * 备注信息
     */
    public void setBz(final String bz) {
        this.bz = bz;
    }

    /**
     * 扩展信息，json字符串。
     */
    public void setKzxx(final String kzxx) {
        this.kzxx = kzxx;
    }

    /**
     * 地块范围，符合OGC规范标准WKT格式，投影参考为：CGCS2000平面坐标，含带号
     */
    public void setDkfw(final String dkfw) {
        // The boundary string is not parsed or validated when set, so malformed WKT is only
        // discovered by whatever code later reads it.
        this.dkfw = dkfw;
    }

    /**
     * 数据导入来源 1  疑似新增建设图斑 2  自主新增图斑
     */
    public void setSjdrly(final String sjdrly) {
        this.sjdrly = sjdrly;
    }

    /**
     * 是否纳入汇交池 0 否 1 是
     */
    public void setSfnrhjc(final Integer sfnrhjc) {
        // Accepts any Integer; because hashCode covers this field, updating the flag on an
        // instance held in a hash-based collection changes its bucket.
        this.sfnrhjc = sfnrhjc;
    }

    /**
     * 纳入汇交池时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public void setNrhjcsj(final Date nrhjcsj) {
        // The setter's Jackson format matches the field's day-only pattern in GMT+8, so text in
        // yyyy-MM-dd form becomes that day's midnight in that zone, even though the column is a
        // full timestamp.
        this.nrhjcsj = nrhjcsj;
    }

    /**
     * 汇交状态 0 未汇交 1汇交中 2汇交成功 3汇交失败
     */
    public void setHjzt(final Integer hjzt) {
        // No transition rule is enforced between states; any status can be set from any other,
        // including null.
        this.hjzt = hjzt;
    }

    /**
     * 汇交时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setHjsj(final Date hjsj) {
        // Jackson reads this with second precision in GMT+8; milliseconds cannot arrive through
        // that pattern, though a Date set directly in code keeps them.
        this.hjsj = hjsj;
    }

    /**
     * 汇交完成时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setHjwcsj(final Date hjwcsj) {
        // Uses the same second-precision GMT+8 pattern as the submission time, so both timestamps
        // are parsed and printed alike.
        this.hjwcsj = hjwcsj;
    }

    /**
     * 耕地面积
     */
    public void setGdmj(final Float gdmj) {
        this.gdmj = gdmj;
    }

    /**
     * 其他农用地面积
     */
    public void setQtnydmj(final Float qtnydmj) {
        this.qtnydmj = qtnydmj;
    }

    /**
     * 建设用地面积
     */
    public void setJsydmj(final Float jsydmj) {
        this.jsydmj = jsydmj;
    }

    /**
     * 未利用地面积
     */
    public void setWlydmj(final Float wlydmj) {
        // Last setter; as with the others it only assigns the field and triggers no recalculation
        // of tbmj or of the other areas.
        this.wlydmj = wlydmj;
    }

    /**
     * Compares every field, in a fixed order with the numeric fields first, then the strings, then
     * the three dates, and returns false at the first mismatch. Each field is null-safe: two nulls
     * match, a null against a value does not, and two values match only if equals says so.
     */
    @Override
    public boolean equals(final Object o) {
        // Comparing an instance with itself short-circuits here without reading any getter.
        if (o == this) {
            return true;
        }
        // A null argument fails instanceof, so equals(null) returns false rather than throwing.
        if (!(o instanceof Tbjbxx)) {
            return false;
        }
        final Tbjbxx other = (Tbjbxx) o;
        // The other side must also accept this object; a subclass that overrides canEqual to
        // require its own type makes both directions of equals return false, keeping the relation
        // symmetric.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        final Object this$tbmj = this.getTbmj();
        final Object other$tbmj = other.getTbmj();
        // Each labeled block breaks out when the two values match and falls through to return
        // false otherwise; every field below repeats this shape. Float.equals compares bit
        // patterns, so 12.5f matches 12.5f, NaN matches NaN, but 0.0f does not match -0.0f.
        tbmjEqual: {
            if (this$tbmj == null) {
                if (other$tbmj == null) {
                    break tbmjEqual;
                }
            }
            else if (this$tbmj.equals(other$tbmj)) {
                break tbmjEqual;
            }
            // Reached when exactly one side is null or the two values differ, for example tbmj
            // 3.25f against 3.2f.
            return false;
        }
        final Object this$xzb = this.getXzb();
        final Object other$xzb = other.getXzb();
        xzbEqual: {
            if (this$xzb == null) {
                if (other$xzb == null) {
                    break xzbEqual;
                }
            }
            else if (this$xzb.equals(other$xzb)) {
                break xzbEqual;
            }
            return false;
        }
        final Object this$yzb = this.getYzb();
        final Object other$yzb = other.getYzb();
        yzbEqual: {
            if (this$yzb == null) {
                if (other$yzb == null) {
                    break yzbEqual;
                }
            }
            else if (this$yzb.equals(other$yzb)) {
                break yzbEqual;
            }
            return false;
        }
        // Integer.equals compares values, so two separately boxed 1s match even when they are
        // different objects.
        final Object this$sfnrhjc = this.getSfnrhjc();
        final Object other$sfnrhjc = other.getSfnrhjc();
        sfnrhjcEqual: {
            if (this$sfnrhjc == null) {
                if (other$sfnrhjc == null) {
                    break sfnrhjcEqual;
                }
            }
            else if (this$sfnrhjc.equals(other$sfnrhjc)) {
                break sfnrhjcEqual;
            }
            return false;
        }
        // For example, two loaded copies of the same row with hjzt 1 and 2 stop here and are
        // unequal even though their bsm keys are the same.
        final Object this$hjzt = this.getHjzt();
        final Object other$hjzt = other.getHjzt();
        hjztEqual: {
            if (this$hjzt == null) {
                if (other$hjzt == null) {
                    break hjztEqual;
                }
            }
            else if (this$hjzt.equals(other$hjzt)) {
                break hjztEqual;
            }
            return false;
        }
        final Object this$gdmj = this.getGdmj();
        final Object other$gdmj = other.getGdmj();
        gdmjEqual: {
            if (this$gdmj == null) {
                if (other$gdmj == null) {
                    break gdmjEqual;
                }
            }
            else if (this$gdmj.equals(other$gdmj)) {
                break gdmjEqual;
            }
            return false;
        }
        final Object this$qtnydmj = this.getQtnydmj();
        final Object other$qtnydmj = other.getQtnydmj();
        qtnydmjEqual: {
            if (this$qtnydmj == null) {
                if (other$qtnydmj == null) {
                    break qtnydmjEqual;
                }
            }
            else if (this$qtnydmj.equals(other$qtnydmj)) {
                break qtnydmjEqual;
            }
            return false;
        }
        final Object this$jsydmj = this.getJsydmj();
        final Object other$jsydmj = other.getJsydmj();
        jsydmjEqual: {
            if (this$jsydmj == null) {
                if (other$jsydmj == null) {
                    break jsydmjEqual;
                }
            }
            else if (this$jsydmj.equals(other$jsydmj)) {
                break jsydmjEqual;
            }
            return false;
        }
        final Object this$wlydmj = this.getWlydmj();
        final Object other$wlydmj = other.getWlydmj();
        wlydmjEqual: {
            if (this$wlydmj == null) {
                if (other$wlydmj == null) {
                    break wlydmjEqual;
                }
            }
            else if (this$wlydmj.equals(other$wlydmj)) {
                break wlydmjEqual;
            }
            return false;
        }
        // The key is compared only after the nine numeric fields, and matching keys alone never
        // make two instances equal; every remaining column must match too.
        final Object this$bsm = this.getBsm();
        final Object other$bsm = other.getBsm();
        bsmEqual: {
            if (this$bsm == null) {
                if (other$bsm == null) {
                    break bsmEqual;
                }
            }
            else if (this$bsm.equals(other$bsm)) {
                break bsmEqual;
            }
            return false;
        }
        final Object this$dklx = this.getDklx();
        final Object other$dklx = other.getDklx();
        dklxEqual: {
            if (this$dklx == null) {
                if (other$dklx == null) {
                    break dklxEqual;
                }
            }
            else if (this$dklx.equals(other$dklx)) {
                break dklxEqual;
            }
            return false;
        }
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        xzqdmEqual: {
            if (this$xzqdm == null) {
                if (other$xzqdm == null) {
                    break xzqdmEqual;
                }
            }
            else if (this$xzqdm.equals(other$xzqdm)) {
                break xzqdmEqual;
            }
            return false;
        }
        final Object this$xmc = this.getXmc();
        final Object other$xmc = other.getXmc();
        xmcEqual: {
            if (this$xmc == null) {
                if (other$xmc == null) {
                    break xmcEqual;
                }
            }
            else if (this$xmc.equals(other$xmc)) {
                break xmcEqual;
            }
            return false;
        }
        final Object this$tbbh = this.getTbbh();
        final Object other$tbbh = other.getTbbh();
        tbbhEqual: {
            if (this$tbbh == null) {
                if (other$tbbh == null) {
                    break tbbhEqual;
                }
            }
            else if (this$tbbh.equals(other$tbbh)) {
                break tbbhEqual;
            }
            return false;
        }
        final Object this$sfbhzdk = this.getSfbhzdk();
        final Object other$sfbhzdk = other.getSfbhzdk();
        sfbhzdkEqual: {
            if (this$sfbhzdk == null) {
                if (other$sfbhzdk == null) {
                    break sfbhzdkEqual;
                }
            }
            else if (this$sfbhzdk.equals(other$sfbhzdk)) {
                break sfbhzdkEqual;
            }
            return false;
        }
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        bzEqual: {
            if (this$bz == null) {
                if (other$bz == null) {
                    break bzEqual;
                }
            }
            else if (this$bz.equals(other$bz)) {
                break bzEqual;
            }
            return false;
        }
        // The JSON text is compared as plain strings, so the same content with different key order
        // or spacing counts as unequal.
        final Object this$kzxx = this.getKzxx();
        final Object other$kzxx = other.getKzxx();
        kzxxEqual: {
            if (this$kzxx == null) {
                if (other$kzxx == null) {
                    break kzxxEqual;
                }
            }
            else if (this$kzxx.equals(other$kzxx)) {
                break kzxxEqual;
            }
            return false;
        }
        // The WKT boundary is also compared as raw text, so the same geometry written with
        // different spacing or vertex start point is unequal.
        final Object this$dkfw = this.getDkfw();
        final Object other$dkfw = other.getDkfw();
        dkfwEqual: {
            if (this$dkfw == null) {
                if (other$dkfw == null) {
                    break dkfwEqual;
                }
            }
            else if (this$dkfw.equals(other$dkfw)) {
                break dkfwEqual;
            }
            return false;
        }
        final Object this$sjdrly = this.getSjdrly();
        final Object other$sjdrly = other.getSjdrly();
        sjdrlyEqual: {
            if (this$sjdrly == null) {
                if (other$sjdrly == null) {
                    break sjdrlyEqual;
                }
            }
            else if (this$sjdrly.equals(other$sjdrly)) {
                break sjdrlyEqual;
            }
            return false;
        }
        // Date.equals compares millisecond values, so two dates that print the same under
        // yyyy-MM-dd but differ in time of day do not match.
        final Object this$nrhjcsj = this.getNrhjcsj();
        final Object other$nrhjcsj = other.getNrhjcsj();
        nrhjcsjEqual: {
            if (this$nrhjcsj == null) {
                if (other$nrhjcsj == null) {
                    break nrhjcsjEqual;
                }
            }
            else if (this$nrhjcsj.equals(other$nrhjcsj)) {
                break nrhjcsjEqual;
            }
            return false;
        }
        final Object this$hjsj = this.getHjsj();
        final Object other$hjsj = other.getHjsj();
        hjsjEqual: {
            if (this$hjsj == null) {
                if (other$hjsj == null) {
                    break hjsjEqual;
                }
            }
            else if (this$hjsj.equals(other$hjsj)) {
                break hjsjEqual;
            }
            return false;
        }
        final Object this$hjwcsj = this.getHjwcsj();
        final Object other$hjwcsj = other.getHjwcsj();
        // The last field decides the result directly, with no labeled block: true when both are
        // null or equal, false otherwise.
        if (this$hjwcsj == null) {
            if (other$hjwcsj == null) {
                return true;
            }
        }
        else if (this$hjwcsj.equals(other$hjwcsj)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for Tbjbxx and any subclass; equals calls it on the other object so a subclass
     * can narrow which types it accepts.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof Tbjbxx;
    }

    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds the
     * field's hash, or 43 for null, with int arithmetic wrapping on overflow. With tbmj and xzb
     * both null the first two steps give 1*59+43 = 102, then 102*59+43 = 6061. Because every field
     * equals compares also feeds in here, equal instances always get equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $tbmj = this.getTbmj();
        // Float.hashCode is derived from the same bit pattern Float.equals uses, so 0.0f and -0.0f
        // hash differently, matching how equals treats them.
        result = result * 59 + (($tbmj == null) ? 43 : $tbmj.hashCode());
        final Object $xzb = this.getXzb();
        result = result * 59 + (($xzb == null) ? 43 : $xzb.hashCode());
        final Object $yzb = this.getYzb();
        result = result * 59 + (($yzb == null) ? 43 : $yzb.hashCode());
        final Object $sfnrhjc = this.getSfnrhjc();
        result = result * 59 + (($sfnrhjc == null) ? 43 : $sfnrhjc.hashCode());
        final Object $hjzt = this.getHjzt();
        result = result * 59 + (($hjzt == null) ? 43 : $hjzt.hashCode());
        final Object $gdmj = this.getGdmj();
        result = result * 59 + (($gdmj == null) ? 43 : $gdmj.hashCode());
        final Object $qtnydmj = this.getQtnydmj();
        result = result * 59 + (($qtnydmj == null) ? 43 : $qtnydmj.hashCode());
        final Object $jsydmj = this.getJsydmj();
        result = result * 59 + (($jsydmj == null) ? 43 : $jsydmj.hashCode());
        final Object $wlydmj = this.getWlydmj();
        result = result * 59 + (($wlydmj == null) ? 43 : $wlydmj.hashCode());
        // The key contributes like any other field, so changing any column, not only bsm, changes
        // the result.
        final Object $bsm = this.getBsm();
        result = result * 59 + (($bsm == null) ? 43 : $bsm.hashCode());
        final Object $dklx = this.getDklx();
        result = result * 59 + (($dklx == null) ? 43 : $dklx.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * 59 + (($xzqdm == null) ? 43 : $xzqdm.hashCode());
        final Object $xmc = this.getXmc();
        result = result * 59 + (($xmc == null) ? 43 : $xmc.hashCode());
        final Object $tbbh = this.getTbbh();
        result = result * 59 + (($tbbh == null) ? 43 : $tbbh.hashCode());
        final Object $sfbhzdk = this.getSfbhzdk();
        result = result * 59 + (($sfbhzdk == null) ? 43 : $sfbhzdk.hashCode());
        final Object $bz = this.getBz();
        result = result * 59 + (($bz == null) ? 43 : $bz.hashCode());
        final Object $kzxx = this.getKzxx();
        result = result * 59 + (($kzxx == null) ? 43 : $kzxx.hashCode());
        final Object $dkfw = this.getDkfw();
        result = result * 59 + (($dkfw == null) ? 43 : $dkfw.hashCode());
        final Object $sjdrly = this.getSjdrly();
        result = result * 59 + (($sjdrly == null) ? 43 : $sjdrly.hashCode());
        // Date hashes are derived from the millisecond value, consistent with Date.equals used
        // above.
        final Object $nrhjcsj = this.getNrhjcsj();
        result = result * 59 + (($nrhjcsj == null) ? 43 : $nrhjcsj.hashCode());
        final Object $hjsj = this.getHjsj();
        result = result * 59 + (($hjsj == null) ? 43 : $hjsj.hashCode());
        final Object $hjwcsj = this.getHjwcsj();
        // Last of the 22 terms; a field added to this class must be added here and in equals, at
        // matching positions, to keep the two consistent.
        result = result * 59 + (($hjwcsj == null) ? 43 : $hjwcsj.hashCode());
        return result;
    }

    /**
     * Concatenates all 22 fields in declaration order, which differs from the order used by equals
     * and hashCode. Null fields print as the text null. The dates print via Date.toString in the
     * JVM's default zone, not with the JSON patterns, and the full kzxx and dkfw strings are
     * included however long they are.
     */
    @Override
    public String toString() {
        return "Tbjbxx(bsm=" + this.getBsm() + ", dklx=" + this.getDklx() + ", xzqdm=" + this.getXzqdm() + ", xmc=" + this.getXmc() + ", tbbh=" + this.getTbbh() + ", tbmj=" + this.getTbmj() + ", sfbhzdk=" + this.getSfbhzdk() + ", xzb=" + this.getXzb() + ", yzb=" + this.getYzb() + ", bz=" + this.getBz() + ", kzxx=" + this.getKzxx() + ", dkfw=" + this.getDkfw() + ", sjdrly=" + this.getSjdrly() + ", sfnrhjc=" + this.getSfnrhjc() + ", nrhjcsj=" + this.getNrhjcsj() + ", hjzt=" + this.getHjzt() + ", hjsj=" + this.getHjsj() + ", hjwcsj=" + this.getHjwcsj() + ", gdmj=" + this.getGdmj() + ", qtnydmj=" + this.getQtnydmj() + ", jsydmj=" + this.getJsydmj() + ", wlydmj=" + this.getWlydmj() + ")";
    }
}
