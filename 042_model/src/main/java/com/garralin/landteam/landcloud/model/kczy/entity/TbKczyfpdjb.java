/*
 * Maps one row of table tb_kczyfpdjb to a JPA entity: a String id, a group of free-text record
 * fields, a filing date, creation and update timestamps, and three name/code pairs that the field
 * labels describe as administrative divisions. Hibernate fills the id from a uuid2 generator, and
 * Jackson reads and writes the three Date fields as text in the pattern yyyy-MM-dd HH:mm:ss in the
 * GMT+8 zone. equals, hashCode and toString each read every field through its getter, so all three
 * change whenever any setter changes a value. An instance that is a key in a hash-based collection
 * must therefore keep its fields unchanged there, including the id that is filled in on persist.
 */
package com.garralin.landteam.landcloud.model.kczy.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Mutable entity whose identity for JPA is the id column, while its Java equality (equals and
 * hashCode below) covers all twenty-three fields.
 */
@Entity
@Table(name="tb_kczyfpdjb")
public class TbKczyfpdjb implements GiCrudEntity<String> {

    /**
     * The id is a generated String, so a new instance holds null here until the persistence
     * provider assigns a uuid2 value on persist.
     */
    @Id
    @Column(name= "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @GaModelField(text = "主键")
    private String id;

    /**
     * The sequence value is kept as a String, so any ordering done on it inside this class
     * compares text rather than numbers.
     */
    @Column(name = "f_xh")
    @GaModelField(text = "序号")
    private String xh;

    @Column(name = "f_xzj")
    @GaModelField(text = "乡镇（街）")
    private String xzj;

    @Column(name = "f_cj")
    @GaModelField(text = "村（居）")
    private String cj;

    @Column(name = "f_zylx")
    @GaModelField(text = "资源类型")
    private String zylx;

    @Column(name = "f_mc")
    @GaModelField(text = "名称")
    private String mc;

    @Column(name = "f_wz")
    @GaModelField(text = "位置")
    private String wz;

    /**
     * Kept as free text rather than a boolean, so this class does not restrict which values are
     * accepted.
     */
    @Column(name = "f_sfczks")
    @GaModelField(text = "是否持证矿山")
    private String sfczks;

    @Column(name = "f_xz")
    @GaModelField(text = "现状")
    private String xz;

    @Column(name = "f_lsdcjljclqk")
    @GaModelField(text = "历史盗采记录及处理情况")
    private String lsdcjljclqk;

    @Column(name = "f_jgfzr")
    @GaModelField(text = "监管责任人")
    private String jgfzr;

    @Column(name = "f_bz")
    @GaModelField(text = "备注")
    private String bz;

    @Column(name = "f_tbr")
    @GaModelField(text = "填报人")
    private String tbr;

    /**
     * The field-level JsonFormat sets the text form when Jackson writes the value; setTbsj carries
     * the same pattern for reading.
     */
    @Column(name = "f_tbsj")
    @GaModelField(text = "填报日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date tbsj;

    @Column(name = "f_tbdw")
    @GaModelField(text = "填报单位")
    private String tbdw;

    @Column(name = "f_zfzyfztz")
    @GaModelField(text = "政府主要负责同志")
    private String zfzyfztz;

    @Column(name = "f_dwzyfztz")
    @GaModelField(text = "党委主要负责同志")
    private String dwzyfztz;

    /**
     * Nothing in this class fills createTime or updateTime, so they stay null unless a caller or a
     * persistence hook sets them.
     */
    @Column(name= "f_createtime")
    @GaModelField(text = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    @Column(name= "f_updatetime")
    @GaModelField(text = "更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;

    /**
     * The county name and qxCode are separate columns that this class never cross-checks, so a
     * name and its code can disagree if set independently.
     */
    @Column(name = "f_qx")
    @GaModelField(text = "区县")
    private String qx;
    /**
     * Holds the code for the division named in xzj; like the other code fields it is stored as a
     * String.
     */
    @Column(name = "f_xzj_code")
    @GaModelField(text = "乡镇（街）行政区划编码")
    private String xzjCode;
    /**
     * Holds the code for the division named in cj; it is not derived from cj or from qxCode.
     */
    @Column(name = "f_cj_code")
    @GaModelField(text = "村（居）行政区划编码")
    private String cjCode;
    /**
     * Holds the code for the division named in qx, the third of the name/code pairs.
     */
    @Column(name = "f_qx_code")
    @GaModelField(text = "区县行政区划编码")
    private String qxCode;

    /**
     * Getters return the stored references directly; equals, hashCode and toString all go through
     * them rather than through the fields.
     */
    public String getId() {
        return id;
    }

    public String getXh() {
        return xh;
    }

    public String getXzj() {
        return xzj;
    }

    public String getCj() {
        return cj;
    }

    public String getZylx() {
        return zylx;
    }

    public String getMc() {
        return mc;
    }

    public String getWz() {
        return wz;
    }

    public String getSfczks() {
        return sfczks;
    }

    public String getXz() {
        return xz;
    }

    public String getLsdcjljclqk() {
        return lsdcjljclqk;
    }

    public String getJgfzr() {
        return jgfzr;
    }

    public String getBz() {
        return bz;
    }

    public String getTbr() {
        return tbr;
    }

    public Date getTbsj() {
        return tbsj;
    }

    public String getTbdw() {
        return tbdw;
    }

    public String getZfzyfztz() {
        return zfzyfztz;
    }

    public String getDwzyfztz() {
        return dwzyfztz;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getQx() {
        return qx;
    }

    public String getXzjCode() {
        return xzjCode;
    }

    public String getCjCode() {
        return cjCode;
    }

    public String getQxCode() {
        return qxCode;
    }

    /**
     * setId overwrites whatever the generator produced, and because id takes part in equals and
     * hashCode, calling it changes the instance's equality and hash.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXzj(String xzj) {
        this.xzj = xzj;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public void setZylx(String zylx) {
        this.zylx = zylx;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setWz(String wz) {
        this.wz = wz;
    }

    public void setSfczks(String sfczks) {
        this.sfczks = sfczks;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public void setLsdcjljclqk(String lsdcjljclqk) {
        this.lsdcjljclqk = lsdcjljclqk;
    }

    public void setJgfzr(String jgfzr) {
        this.jgfzr = jgfzr;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setTbr(String tbr) {
        this.tbr = tbr;
    }

    /**
     * The same pattern and zone are repeated on this setter so that Jackson uses them when it
     * turns incoming text into tbsj.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setTbsj(Date tbsj) {
        this.tbsj = tbsj;
    }

    public void setTbdw(String tbdw) {
        this.tbdw = tbdw;
    }

    public void setZfzyfztz(String zfzyfztz) {
        this.zfzyfztz = zfzyfztz;
    }

    public void setDwzyfztz(String dwzyfztz) {
        this.dwzyfztz = dwzyfztz;
    }

    /**
     * Mirrors the field annotation for reading, so createTime uses the same text format in both
     * directions.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Mirrors the field annotation for reading, so updateTime uses the same text format in both
     * directions.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setQx(String qx) {
        this.qx = qx;
    }

    public void setXzjCode(String xzjCode) {
        this.xzjCode = xzjCode;
    }

    public void setCjCode(String cjCode) {
        this.cjCode = cjCode;
    }

    public void setQxCode(String qxCode) {
        this.qxCode = qxCode;
    }

    /**
     * Two instances are equal only when every field matches in turn, so id alone does not decide
     * equality and two unsaved instances with null ids and the same content compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // The instanceof check also rejects null, so equals(null) returns false without any field
        // being read.
        if (!(o instanceof TbKczyfpdjb)) return false;
        final TbKczyfpdjb other = (TbKczyfpdjb) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to accept only its own type.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // A pair of nulls counts as a match and a null paired with a value counts as a mismatch;
        // otherwise the field's own equals decides, and the first mismatch returns false.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$xh = this.getXh();
        final Object other$xh = other.getXh();
        if (this$xh == null ? other$xh != null : !this$xh.equals(other$xh)) return false;
        final Object this$xzj = this.getXzj();
        final Object other$xzj = other.getXzj();
        if (this$xzj == null ? other$xzj != null : !this$xzj.equals(other$xzj)) return false;
        final Object this$cj = this.getCj();
        final Object other$cj = other.getCj();
        if (this$cj == null ? other$cj != null : !this$cj.equals(other$cj)) return false;
        final Object this$zylx = this.getZylx();
        final Object other$zylx = other.getZylx();
        if (this$zylx == null ? other$zylx != null : !this$zylx.equals(other$zylx)) return false;
        final Object this$mc = this.getMc();
        final Object other$mc = other.getMc();
        if (this$mc == null ? other$mc != null : !this$mc.equals(other$mc)) return false;
        final Object this$wz = this.getWz();
        final Object other$wz = other.getWz();
        if (this$wz == null ? other$wz != null : !this$wz.equals(other$wz)) return false;
        final Object this$sfczks = this.getSfczks();
        final Object other$sfczks = other.getSfczks();
        if (this$sfczks == null ? other$sfczks != null : !this$sfczks.equals(other$sfczks)) return false;
        final Object this$xz = this.getXz();
        final Object other$xz = other.getXz();
        if (this$xz == null ? other$xz != null : !this$xz.equals(other$xz)) return false;
        final Object this$lsdcjljclqk = this.getLsdcjljclqk();
        final Object other$lsdcjljclqk = other.getLsdcjljclqk();
        if (this$lsdcjljclqk == null ? other$lsdcjljclqk != null : !this$lsdcjljclqk.equals(other$lsdcjljclqk))
            return false;
        final Object this$jgfzr = this.getJgfzr();
        final Object other$jgfzr = other.getJgfzr();
        if (this$jgfzr == null ? other$jgfzr != null : !this$jgfzr.equals(other$jgfzr)) return false;
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        final Object this$tbr = this.getTbr();
        final Object other$tbr = other.getTbr();
        if (this$tbr == null ? other$tbr != null : !this$tbr.equals(other$tbr)) return false;
        final Object this$tbsj = this.getTbsj();
        final Object other$tbsj = other.getTbsj();
        // Date values are compared through Date.equals, which compares their millisecond values.
        if (this$tbsj == null ? other$tbsj != null : !this$tbsj.equals(other$tbsj)) return false;
        final Object this$tbdw = this.getTbdw();
        final Object other$tbdw = other.getTbdw();
        if (this$tbdw == null ? other$tbdw != null : !this$tbdw.equals(other$tbdw)) return false;
        final Object this$zfzyfztz = this.getZfzyfztz();
        final Object other$zfzyfztz = other.getZfzyfztz();
        if (this$zfzyfztz == null ? other$zfzyfztz != null : !this$zfzyfztz.equals(other$zfzyfztz)) return false;
        final Object this$dwzyfztz = this.getDwzyfztz();
        final Object other$dwzyfztz = other.getDwzyfztz();
        if (this$dwzyfztz == null ? other$dwzyfztz != null : !this$dwzyfztz.equals(other$dwzyfztz)) return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        // The timestamps take part in equality too, so two copies of one row differ once either
        // copy's createTime or updateTime changes.
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        final Object this$qx = this.getQx();
        final Object other$qx = other.getQx();
        if (this$qx == null ? other$qx != null : !this$qx.equals(other$qx)) return false;
        final Object this$xzjCode = this.getXzjCode();
        final Object other$xzjCode = other.getXzjCode();
        if (this$xzjCode == null ? other$xzjCode != null : !this$xzjCode.equals(other$xzjCode)) return false;
        final Object this$cjCode = this.getCjCode();
        final Object other$cjCode = other.getCjCode();
        if (this$cjCode == null ? other$cjCode != null : !this$cjCode.equals(other$cjCode)) return false;
        final Object this$qxCode = this.getQxCode();
        final Object other$qxCode = other.getQxCode();
        if (this$qxCode == null ? other$qxCode != null : !this$qxCode.equals(other$qxCode)) return false;
        return true;
    }

    /**
     * Returns true for any TbKczyfpdjb, subclasses included; a subclass that adds state can
     * override it to refuse plain instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TbKczyfpdjb;
    }

    /**
     * Combines the fields in the same order equals checks them, so equal instances always get the
     * same hash.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, or 43 for null;
        // with all fields null, the first step gives 1*59+43 = 102 and the second gives 102*59+43
        // = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Int arithmetic wraps on overflow without error, so after enough fields the result is
        // just a mixed 32-bit value and may be negative.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $xh = this.getXh();
        result = result * PRIME + ($xh == null ? 43 : $xh.hashCode());
        final Object $xzj = this.getXzj();
        result = result * PRIME + ($xzj == null ? 43 : $xzj.hashCode());
        final Object $cj = this.getCj();
        result = result * PRIME + ($cj == null ? 43 : $cj.hashCode());
        final Object $zylx = this.getZylx();
        result = result * PRIME + ($zylx == null ? 43 : $zylx.hashCode());
        final Object $mc = this.getMc();
        result = result * PRIME + ($mc == null ? 43 : $mc.hashCode());
        final Object $wz = this.getWz();
        result = result * PRIME + ($wz == null ? 43 : $wz.hashCode());
        final Object $sfczks = this.getSfczks();
        result = result * PRIME + ($sfczks == null ? 43 : $sfczks.hashCode());
        final Object $xz = this.getXz();
        result = result * PRIME + ($xz == null ? 43 : $xz.hashCode());
        final Object $lsdcjljclqk = this.getLsdcjljclqk();
        result = result * PRIME + ($lsdcjljclqk == null ? 43 : $lsdcjljclqk.hashCode());
        final Object $jgfzr = this.getJgfzr();
        result = result * PRIME + ($jgfzr == null ? 43 : $jgfzr.hashCode());
        final Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        final Object $tbr = this.getTbr();
        result = result * PRIME + ($tbr == null ? 43 : $tbr.hashCode());
        final Object $tbsj = this.getTbsj();
        // Date hashes come from their millisecond values, so two Dates for the same instant give
        // the same contribution.
        result = result * PRIME + ($tbsj == null ? 43 : $tbsj.hashCode());
        final Object $tbdw = this.getTbdw();
        result = result * PRIME + ($tbdw == null ? 43 : $tbdw.hashCode());
        final Object $zfzyfztz = this.getZfzyfztz();
        result = result * PRIME + ($zfzyfztz == null ? 43 : $zfzyfztz.hashCode());
        final Object $dwzyfztz = this.getDwzyfztz();
        result = result * PRIME + ($dwzyfztz == null ? 43 : $dwzyfztz.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        final Object $qx = this.getQx();
        result = result * PRIME + ($qx == null ? 43 : $qx.hashCode());
        final Object $xzjCode = this.getXzjCode();
        result = result * PRIME + ($xzjCode == null ? 43 : $xzjCode.hashCode());
        final Object $cjCode = this.getCjCode();
        result = result * PRIME + ($cjCode == null ? 43 : $cjCode.hashCode());
        final Object $qxCode = this.getQxCode();
        result = result * PRIME + ($qxCode == null ? 43 : $qxCode.hashCode());
        // Because every field is mixed in, any setter call changes this value, and an instance
        // stored in a HashSet or as a HashMap key can no longer be found after such a call.
        return result;
    }

    /**
     * Lists all fields in declaration order as name=value pairs; null fields print as null.
     */
    @Override
    public String toString() {
        // Dates here go through Date.toString in the JVM's default zone, not through the
        // JsonFormat pattern, so this text can differ from the JSON form of the same value.
        return "TbKczyfpdjb(id=" + this.getId() + ", xh=" + this.getXh() + ", xzj=" + this.getXzj() + ", cj=" + this.getCj() + ", zylx=" + this.getZylx() + ", mc=" + this.getMc() + ", wz=" + this.getWz() + ", sfczks=" + this.getSfczks() + ", xz=" + this.getXz() + ", lsdcjljclqk=" + this.getLsdcjljclqk() + ", jgfzr=" + this.getJgfzr() + ", bz=" + this.getBz() + ", tbr=" + this.getTbr() + ", tbsj=" + this.getTbsj() + ", tbdw=" + this.getTbdw() + ", zfzyfztz=" + this.getZfzyfztz() + ", dwzyfztz=" + this.getDwzyfztz() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ", qx=" + this.getQx() + ", xzjCode=" + this.getXzjCode() + ", cjCode=" + this.getCjCode() + ", qxCode=" + this.getQxCode() + ")";
    }
}
