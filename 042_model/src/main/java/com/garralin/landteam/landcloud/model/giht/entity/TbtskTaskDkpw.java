/*
 * Persists one row of tbtsk_task_dkpw per record through JPA, holding text values, two int fields
 * and a Timestamp. Unlike TbGjhtCgtj and TbGjhtThInfo, Hibernate fills the key on save. Most
 * fields carry @JsonProperty so that their JSON names match the field names. Dates and areas are
 * stored as strings, so their format and numeric content depend on whoever sets them. The
 * accessors follow a getfXxx naming and only copy values in and out.
 */
package com.garralin.landteam.landcloud.model.giht.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * @Description 地块批文实体类
 */
@Entity
@Table(name = "tbtsk_task_dkpw")
public class TbtskTaskDkpw implements GiCrudEntity<String> {
    /**
     * Hibernate's uuid2 strategy fills fId with a random UUID in its 36-character hyphenated text
     * form when a new row is saved.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String fId;
    @Column(name = "f_taskid")
    @JsonProperty("fTaskid")
    private String fTaskid;
    @Column(name = "f_tbid")
    @JsonProperty("fTbid")
    private String fTbid;
    @Column(name = "f_pzwh")
    @JsonProperty("fPzwh")
    private String fPzwh;
    @Column(name = "f_xmmc")
    @JsonProperty("fXmmc")
    private String fXmmc;
    /**
     * A primitive int never holds null: an unset value is stored as 0, and a NULL in this column
     * cannot be loaded into it.
     */
    @Column(name = "f_pw_source")
    @JsonProperty("fPwSource")
    private int fPwSource;//批文来源
    @Column(name = "f_pwlx")
    @JsonProperty("fPwlx")
    private String fPwlx;//批文类型
    @Column(name = "f_pzsj")
    @JsonProperty("fPzsj")
    private String fPzsj;
    @Column(name = "f_yxqz")
    @JsonProperty("fYxqz")
    private String fYxqz;
    @Column(name = "f_pzjg")
    @JsonProperty("fPzjg")
    private String fPzjg;//批准机关
    /**
     * The area columns are Strings here, while TbGjhtThInfo keeps its same-named areas as Double.
     * Copying between the two needs explicit parsing and formatting, and this class does not
     * reject non-numeric text.
     */
    @Column(name = "f_pzmj")
    @JsonProperty("fPzmj")
    private String fPzmj;
    @Column(name = "f_pzgdmj")
    @JsonProperty("fPzgdmj")
    private String fPzgdmj;
    @Column(name = "f_pznydmj")
    @JsonProperty("fPznydmj")
    private String fPznydmj;
    @Column(name = "f_pzyjjbntmj")
    @JsonProperty("fPzyjjbntmj")
    private String fPzyjjbntmj;
    @Column(name = "f_pzjsydmj")
    @JsonProperty("fPzjsydmj")
    private String fPzjsydmj;
    @Column(name = "f_pzwlymj")
    @JsonProperty("fPzwlymj")
    private String fPzwlymj;
    @Column(name = "f_reason")
    @JsonProperty("fReason")
    private String fReason;
    @Column(name = "f_pw_url")
    @JsonProperty("fPwUrl")
    private String fPwUrl;
    /**
     * fMd5 is stored exactly as given; this class does not compute it from the file at fPwUrl or
     * fLocationurl.
     */
    @Column(name = "f_md5")
    private String fMd5;
    @Column(name = "f_locationurl")
    @JsonProperty("fLocationurl")
    private String fLocationurl;
    @Column(name = "f_createtime")
    private Timestamp fCreatetime;
    @Column(name = "f_type")
    @JsonProperty("fType")
    private String fType;
    @Column(name = "f_hfpwlx")
    @JsonProperty("fHfpwlx")
    private String fHfpwlx;//国土批文类型

    public String getfHfpwlx() {
        return fHfpwlx;
    }

    public void setfHfpwlx(String fHfpwlx) {
        this.fHfpwlx = fHfpwlx;
    }

    /**
     * fHfpwlx and fStatus are declared among the accessors. Because JPA uses field access here,
     * where a field sits in the class does not change the mapping.
     */
    @Column(name = "f_status")
    @JsonProperty("fStatus")
    private String fStatus;

    public String getfStatus() {
        return fStatus;
    }

    public void setfStatus(String fStatus) {
        this.fStatus = fStatus;
    }

    /**
     * When unset, fSort is written as 0, so rows share that position until a caller assigns an
     * order.
     */
    @Column(name = "f_sort")
    private int fSort;//排序字段，默认0

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfTaskid() {
        return fTaskid;
    }

    public void setfTaskid(String fTaskid) {
        this.fTaskid = fTaskid;
    }

    public String getfTbid() {
        return fTbid;
    }

    public void setfTbid(String fTbid) {
        this.fTbid = fTbid;
    }

    public String getfPzwh() {
        return fPzwh;
    }

    public void setfPzwh(String fPzwh) {
        this.fPzwh = fPzwh;
    }

    public String getfXmmc() {
        return fXmmc;
    }

    public void setfXmmc(String fXmmc) {
        this.fXmmc = fXmmc;
    }

    public int getfPwSource() {
        return fPwSource;
    }

    public void setfPwSource(int fPwSource) {
        this.fPwSource = fPwSource;
    }

    public String getfPwlx() {
        return fPwlx;
    }

    public void setfPwlx(String fPwlx) {
        this.fPwlx = fPwlx;
    }

    public String getfPzsj() {
        return fPzsj;
    }

    public void setfPzsj(String fPzsj) {
        this.fPzsj = fPzsj;
    }

    public String getfYxqz() {
        return fYxqz;
    }

    public void setfYxqz(String fYxqz) {
        this.fYxqz = fYxqz;
    }

    public String getfPzjg() {
        return fPzjg;
    }

    public void setfPzjg(String fPzjg) {
        this.fPzjg = fPzjg;
    }

    public String getfPzmj() {
        return fPzmj;
    }

    public void setfPzmj(String fPzmj) {
        this.fPzmj = fPzmj;
    }

    public String getfPzgdmj() {
        return fPzgdmj;
    }

    public void setfPzgdmj(String fPzgdmj) {
        this.fPzgdmj = fPzgdmj;
    }

    public String getfPznydmj() {
        return fPznydmj;
    }

    public void setfPznydmj(String fPznydmj) {
        this.fPznydmj = fPznydmj;
    }

    public String getfPzyjjbntmj() {
        return fPzyjjbntmj;
    }

    public void setfPzyjjbntmj(String fPzyjjbntmj) {
        this.fPzyjjbntmj = fPzyjjbntmj;
    }

    public String getfPzjsydmj() {
        return fPzjsydmj;
    }

    public void setfPzjsydmj(String fPzjsydmj) {
        this.fPzjsydmj = fPzjsydmj;
    }

    public String getfPzwlymj() {
        return fPzwlymj;
    }

    public void setfPzwlymj(String fPzwlymj) {
        this.fPzwlymj = fPzwlymj;
    }

    public String getfReason() {
        return fReason;
    }

    public void setfReason(String fReason) {
        this.fReason = fReason;
    }

    public String getfPwUrl() {
        return fPwUrl;
    }

    public void setfPwUrl(String fPwUrl) {
        this.fPwUrl = fPwUrl;
    }

    public String getfMd5() {
        return fMd5;
    }

    public void setfMd5(String fMd5) {
        this.fMd5 = fMd5;
    }

    public String getfLocationurl() {
        return fLocationurl;
    }

    public void setfLocationurl(String fLocationurl) {
        this.fLocationurl = fLocationurl;
    }

    public Timestamp getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(Timestamp fCreatetime) {
        this.fCreatetime = fCreatetime;
    }

    public String getfType() {
        return fType;
    }

    public void setfType(String fType) {
        this.fType = fType;
    }

    public int getfSort() {
        return fSort;
    }

    public void setfSort(int fSort) {
        this.fSort = fSort;
    }
}
