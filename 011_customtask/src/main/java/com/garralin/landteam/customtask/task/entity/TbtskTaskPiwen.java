/*
 * Maps one row of table tbtsk_task_piwen: an approval record tied to a task id and a data id, with
 * approval text fields, six approved-area values, attachment columns, grouping and region codes,
 * and who added the record and when. The id comes from a uuid2 generator when the row is saved.
 * Every other column is set and read through the plain accessor pairs below, with no logic between
 * field and column.
 */
package com.garralin.landteam.customtask.task.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tbtsk_task_piwen")
public class TbtskTaskPiwen implements GiCrudEntity<String> {

    //批文图斑唯一ID
    @Id
    @GenericGenerator(
            name = "idGenerator",
            strategy = "uuid2"
    )
    @GeneratedValue(
            generator = "idGenerator"
    )
    @Column(name = "f_id")
    private String id;

    //任务ID
    @Column(name = "f_taskid")
    private String taskId;

    //图斑id
    @Column(name = "f_dataid")
    private String dataId;

    //批文类型
    @Column(name = "f_type")
    private String type;

    //批准机关
    @Column(name = "f_pzjg")
    private String pzjg;

    //批准文号
    @Column(name = "f_pzwh")
    private String pzwh;

    //批文类别
    @Column(name = "f_pwlb")
    private String pwlb;

    //批准日期
    @Column(name = "f_pzrq")
    private String pzrq;

    //批文来源
    @Column(name = "f_pwly")
    private String pwly;

    //项目名称
    @Column(name = "f_xmmc")
    private String xmmc;

    //批准面积
    @Column(name = "f_pzmj")
    private Double pzmj;

    //批准农用地面积
    @Column(name = "f_pznydmj")
    private Double pznydmj;

    //批准耕地面积
    @Column(name = "f_pzgdmj")
    private Double pzgdmj;

    //批准永久基本农田面积
    @Column(name = "f_pzyjjbntmj")
    private Double pzyjjbntmj;

    //批准建设用地面积
    @Column(name = "f_pzjsydmj")
    private Double pzjsydmj;


    //批准未利用地面积
    @Column(name = "f_pzwlymj")
    private Double pzwlymj;

    //批文附件
    @Column(name = "f_pwfj")
    private String pwfj;

    /**
     * The seven string fields from pwplfj to bz carry no labels; each maps straight to the f_
     * column of the same name and is reached only through its own getter and setter.
     */
    @Column(name = "f_pwplfj")
    private String pwplfj;

    @Column(name = "f_wbayy")
    private String wbayy;

    @Column(name = "f_yxqz")
    private String yxqz;

    @Column(name = "f_dz")
    private String dz;

    @Column(name = "f_nz")
    private String nz;

    @Column(name = "f_xz")
    private String xz;

    @Column(name = "f_bz")
    private String bz;

    //唯一标识
    @Column(name = "f_onlyid")
    private String onlyId;

    //批文行政区划
    @Column(name = "f_regioncode")
    private String regionCode;

    //图斑组号
    @Column(name = "f_groupcode")
    private String groupCode;

    //添加人员ID
    @Column(name = "f_userid")
    private Long userId;

    //添加时间
    @Column(name = "f_createtime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Timestamp createTime;

    //土地供应类型
    @Column(name = "f_tdgylx ")
    private String tdgylx;


    /**
     * The accessors start with tdgylx, groupCode, onlyId, pwlb and regionCode, then cover the rest
     * in declaration order.
     */
    public String getTdgylx() {
        return tdgylx;
    }

    public void setTdgylx(String tdgylx) {
        this.tdgylx = tdgylx;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    /**
     * Unlike id, onlyId is not generated; within this class it gets a value only through setOnlyId
     * or when Hibernate loads a row.
     */
    public String getOnlyId() {
        return onlyId;
    }

    public void setOnlyId(String onlyId) {
        this.onlyId = onlyId;
    }

    public String getPwlb() {
        return pwlb;
    }

    public void setPwlb(String pwlb) {
        this.pwlb = pwlb;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Hibernate writes the generated UUID into id when the entity is first saved, so a new record
     * created in code reads a null id here until then.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPzjg() {
        return pzjg;
    }

    public void setPzjg(String pzjg) {
        this.pzjg = pzjg;
    }

    public String getPzwh() {
        return pzwh;
    }

    public void setPzwh(String pzwh) {
        this.pzwh = pzwh;
    }

    /**
     * pzrq is plain text, not a date type, so whatever string is stored comes back unchanged, with
     * no parsing or format check.
     */
    public String getPzrq() {
        return pzrq;
    }

    public void setPzrq(String pzrq) {
        this.pzrq = pzrq;
    }

    public String getPwly() {
        return pwly;
    }

    public void setPwly(String pwly) {
        this.pwly = pwly;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    /**
     * The area getters return a boxed Double, so a missing value arrives as null rather than 0.0,
     * and unboxing it into a double throws NullPointerException.
     */
    public Double getPzmj() {
        return pzmj;
    }

    public void setPzmj(Double pzmj) {
        this.pzmj = pzmj;
    }

    /**
     * The farmland, arable, basic-farmland, construction and unused areas each map to their own
     * column, and the class does not check that they add up to pzmj.
     */
    public Double getPznydmj() {
        return pznydmj;
    }

    public void setPznydmj(Double pznydmj) {
        this.pznydmj = pznydmj;
    }

    public Double getPzgdmj() {
        return pzgdmj;
    }

    public void setPzgdmj(Double pzgdmj) {
        this.pzgdmj = pzgdmj;
    }

    public Double getPzyjjbntmj() {
        return pzyjjbntmj;
    }

    public void setPzyjjbntmj(Double pzyjjbntmj) {
        this.pzyjjbntmj = pzyjjbntmj;
    }

    public Double getPzjsydmj() {
        return pzjsydmj;
    }

    public void setPzjsydmj(Double pzjsydmj) {
        this.pzjsydmj = pzjsydmj;
    }

    public Double getPzwlymj() {
        return pzwlymj;
    }

    public void setPzwlymj(Double pzwlymj) {
        this.pzwlymj = pzwlymj;
    }

    public String getPwfj() {
        return pwfj;
    }

    public void setPwfj(String pwfj) {
        this.pwfj = pwfj;
    }

    public String getPwplfj() {
        return pwplfj;
    }

    public void setPwplfj(String pwplfj) {
        this.pwplfj = pwplfj;
    }

    public String getWbayy() {
        return wbayy;
    }

    public void setWbayy(String wbayy) {
        this.wbayy = wbayy;
    }

    public String getYxqz() {
        return yxqz;
    }

    public void setYxqz(String yxqz) {
        this.yxqz = yxqz;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getNz() {
        return nz;
    }

    public void setNz(String nz) {
        this.nz = nz;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    /**
     * userId is a Long, while id, taskId and dataId are strings.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * When Jackson serializes this entity, createTime is written with pattern yyyy-MM-dd HH:mm:ss
     * in GMT+8, so a time of 00:30 UTC prints with hour 08 and minute 30.
     */
    public Timestamp getCreateTime() {
        return createTime;
    }

    /**
     * Nothing in the class sets createTime automatically; it stays null unless a caller supplies a
     * Timestamp.
     */
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

}
