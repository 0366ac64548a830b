/*
 * Maps one row of the tb_lzgdjf_czxx table to a JPA entity whose String key is filled in by
 * Hibernate's uuid2 generator when a new row is persisted. Every other field is a plain column
 * exposed through a getter and setter with no validation. tbid holds an id as a bare string with
 * no JPA relationship, so nothing joins, loads or cascades through it, and keeping it consistent
 * is up to the callers. Times are stored as strings, and codes and counters as nullable Integer
 * values.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * The class declares no constructor, so JPA uses the implicit no-argument one. GiCrudEntity takes
 * String to match the type of id.
 */
@Entity
@Table(name = "tb_lzgdjf_czxx")
public class TbLzgdjfCzxx implements GiCrudEntity<String> {


    /**
     * Generation happens when the entity is persisted, so a freshly constructed instance has a
     * null id until then. A uuid2 value is a UUID in its standard 36-character text form.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name="idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 图斑id
     */
    @Column(name = "f_tbid")
    private String tbid;

    @Column(name = "f_nczcs")
    private Integer nczcs;



    @Column(name = "f_fill_userid")
    private String fillUserid;

    /**
     * The fill time and the update time are both free-form Strings. Nothing here checks their
     * format or keeps updateTime later than fillTime.
     */
    @Column(name = "f_fill_time")
    private String fillTime;

    @Column(name = "f_update_time")
    private String updateTime;

    public String getFillUserid() {
        return fillUserid;
    }

    public void setFillUserid(String fillUserid) {
        this.fillUserid = fillUserid;
    }

    public String getFillTime() {
        return fillTime;
    }

    public void setFillTime(String fillTime) {
        this.fillTime = fillTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    //是否上报
    @Column(name = "f_isreport")
    private Integer isreport;


    /**
     * This is a nullable Integer, so a row never marked reads as null rather than 0. Compare with
     * Integer.valueOf(1).equals(getIsreport()).
     */
    public Integer getIsreport() {
        return isreport;
    }

    public void setIsreport(Integer isreport) {
        this.isreport = isreport;
    }


    //检查次数
    @Column(name = "f_check_count")
    private Integer checkCount;


    /**
     * The count may be null on a row where it was never set. getCheckCount() + 1 then throws
     * NullPointerException on unboxing, so treat null as 0 before incrementing.
     */
    public Integer getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(Integer checkCount) {
        this.checkCount = checkCount;
    }



    @Column(name = "f_czjg")
    private Integer czjg;

    @Column(name = "f_pzwh")
    private String pzwh;

    @Column(name = "f_yslx")
    private Integer yslx;

    /**
     * 备注
     */
    @Column(name = "f_bz")
    private String bz;

    @Column(name = "f_czsj")
    private String czsj;

    @Column(name = "f_ysr")
    private String ysr;

    @Column(name = "f_yssj")
    private String yssj;

    @Column(name = "f_cqpp")
    private Integer cqpp;

    @Column(name = "f_sjlx")
    private Integer sjlx;

    @Column(name = "f_sjxz")
    private Integer sjxz;

    @Column(name = "f_dfnczcs")
    private Integer dfnczcs;

    @Column(name = "f_sffpxm")
    private Integer sffpxm;

    /**
     * 是否分户改户(0是否，1是)
     */
    @Column(name = "f_sffhgh")
    private Integer sffhgh;

    //未核查的原因
    @Column(name = "f_qksm")
    private String qksm;

    /**
     * The value is a free-text String column with no length or content check here.
     */
    public String getQksm() {
        return qksm;
    }

    public void setQksm(String qksm) {
        this.qksm = qksm;
    }

    public Integer getSffpxm() {
        return sffpxm;
    }

    public void setSffpxm(Integer sffpxm) {
        this.sffpxm = sffpxm;
    }

    /**
     * This is a nullable Integer flag. Null is a third state beside 0 and 1 and must be handled
     * before unboxing.
     */
    public Integer getSffhgh() {
        return sffhgh;
    }

    public void setSffhgh(Integer sffhgh) {
        this.sffhgh = sffhgh;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTbid() {
        return tbid;
    }

    public void setTbid(String tbid) {
        this.tbid = tbid;
    }

    public Integer getNczcs() {
        return nczcs;
    }

    public void setNczcs(Integer nczcs) {
        this.nczcs = nczcs;
    }

    public Integer getCzjg() {
        return czjg;
    }

    public void setCzjg(Integer czjg) {
        this.czjg = czjg;
    }

    public String getPzwh() {
        return pzwh;
    }

    public void setPzwh(String pzwh) {
        this.pzwh = pzwh;
    }

    public Integer getYslx() {
        return yslx;
    }

    public void setYslx(Integer yslx) {
        this.yslx = yslx;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getCzsj() {
        return czsj;
    }

    public void setCzsj(String czsj) {
        this.czsj = czsj;
    }

    public String getYsr() {
        return ysr;
    }

    public void setYsr(String ysr) {
        this.ysr = ysr;
    }

    public String getYssj() {
        return yssj;
    }

    public void setYssj(String yssj) {
        this.yssj = yssj;
    }

    public Integer getCqpp() {
        return cqpp;
    }

    public void setCqpp(Integer cqpp) {
        this.cqpp = cqpp;
    }

    public Integer getSjlx() {
        return sjlx;
    }

    public void setSjlx(Integer sjlx) {
        this.sjlx = sjlx;
    }

    /**
     * Here the value is an Integer, while the same-named field in TbJlwfTb is a String. Moving
     * values between the two entities needs an explicit conversion.
     */
    public Integer getSjxz() {
        return sjxz;
    }

    public void setSjxz(Integer sjxz) {
        this.sjxz = sjxz;
    }

    /**
     * A boxed Integer like nczcs. Arithmetic between the two must guard against either being null.
     */
    public Integer getDfnczcs() {
        return dfnczcs;
    }

    public void setDfnczcs(Integer dfnczcs) {
        this.dfnczcs = dfnczcs;
    }
}
