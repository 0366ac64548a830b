/*
 * Maps one row of tb_patrol_program to a mutable bean. Each annotated field carries its column
 * name, and a few @Transient fields hold values filled in outside the table mapping. Most String
 * setters trim their argument and pass null through unchanged, so values sent through them lose
 * leading and trailing whitespace. Numeric and date setters, and a handful of String setters,
 * store the value exactly as given. The class has no constructor logic or validation, so any field
 * may be null until something sets it.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "tb_patrol_program")
public class PatrolProgram implements GiCrudEntity<String> {
    /**
     * Primary key. setfId trims it, so an id passed in as " a1 " is held as "a1".
     */
    @Id
    //fId
    @Column(name = "f_id")
    private String fId;

    // 方案名称
    @Column(name = "f_name")
    private String fName;

    // 所属部门
    @Column(name = "f_orgid")
    private String fOrgid;

    // 所属行政区
    @Column(name = "f_regioncode")
    private String fRegioncode;

    // 创建时间
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @Column(name = "f_createtime")
    private Date fCreatetime;

    // 状态
    @Column(name = "f_state")
    private Integer fState;

    // 内容
    @Column(name = "f_content")
    private String fContent;

    // 创建人员id
    @Column(name = "f_userid")
    private Long fUserid;

    // 巡检工作方式
    @Column(name = "f_patrol_mode")
    private String fPatrolMode;

    // 巡检部门
    @Column(name = "f_patrol_department")
    private String fPatrolDepartment;

    // 巡检参与人员
    @Column(name = "f_patrol_participant")
    private String fPatrolParticipant;

    // 巡检实施人员
    @Column(name = "f_patrol_implementer")
    private String fPatrolImplementer;

    // 巡检内容
    @Column(name = "f_patrol_content")
    private String fPatrolContent;

    // 巡检车辆
    @Column(name = "f_patrol_vehicle")
    private String fPatrolVehicle;

    // 巡检专项资金
    @Column(name = "f_special_funds")
    private Integer fSpecialFunds;

    // 巡检经费预算
    @Column(name = "f_budget")
    private BigDecimal fBudget;

    // 其他说明
    @Column(name = "f_note")
    private String fNote;

    // 是否删除
    @Column(name = "f_isdel")
    private Integer fIsdel;

    /**
     * Mapped column with no descriptive comment. Its accessors below store and return the value
     * untouched, without the trim its text neighbours apply.
     */
    @Column(name = "f_patrol_business")
    private String fPatrolBusiness;

    public String getfPatrolBusiness() {
        return fPatrolBusiness;
    }

    public void setfPatrolBusiness(String fPatrolBusiness) {
        this.fPatrolBusiness = fPatrolBusiness;
    }

    /**
     * Not mapped to a column. It is written through setfRegionName, which keeps the value
     * untrimmed.
     */
    @Transient
    private String regionName;

    /**
     * Persisted to f_orgname and written through setfOrgName, with a capital N. The similarly
     * spelled getfOrgname and setfOrgname further down read and write the transient forgname
     * instead, so the two spellings reach different fields.
     */
    @Column(name = "f_orgname")
    private String orgName;

    /**
     * Excluded from column mapping, as are filename and forgname below. All three reach callers
     * through the getfUrl, getfFilename and getfOrgname accessors.
     */
    @Transient
    private String url;
    @Transient
    private String filename;
    @Transient
    private String forgname;
    /**
     * Unlike forgname just above, this name is a real column, f_username, and its setter trims.
     */
    @Column(name = "f_username")
    private String fusername;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        // A null id stays null instead of throwing on trim(), which lets a new, unsaved program
        // carry no id yet.
        this.fId = fId == null ? null : fId.trim();
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName == null ? null : fName.trim();
    }

    public String getfOrgid() {
        return fOrgid;
    }

    public void setfOrgid(String fOrgid) {
        this.fOrgid = fOrgid == null ? null : fOrgid.trim();
    }

    public String getfRegioncode() {
        return fRegioncode;
    }

    public void setfRegioncode(String fRegioncode) {
        this.fRegioncode = fRegioncode == null ? null : fRegioncode.trim();
    }

    public Date getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(Date fCreatetime) {
        this.fCreatetime = fCreatetime;
    }

    public Integer getfState() {
        return fState;
    }

    /**
     * Integer rather than int, so an unset state is null, and unboxing it into an int throws
     * NullPointerException.
     */
    public void setfState(Integer fState) {
        this.fState = fState;
    }

    public String getfContent() {
        return fContent;
    }

    public void setfContent(String fContent) {
        this.fContent = fContent == null ? null : fContent.trim();
    }

    public Long getfUserid() {
        return fUserid;
    }

    public void setfUserid(Long fUserid) {
        this.fUserid = fUserid;
    }

    public String getfPatrolMode() {
        return fPatrolMode;
    }

    public void setfPatrolMode(String fPatrolMode) {
        this.fPatrolMode = fPatrolMode == null ? null : fPatrolMode.trim();
    }

    public String getfPatrolDepartment() {
        return fPatrolDepartment;
    }

    public void setfPatrolDepartment(String fPatrolDepartment) {
        this.fPatrolDepartment = fPatrolDepartment == null ? null : fPatrolDepartment.trim();
    }

    public String getfPatrolParticipant() {
        return fPatrolParticipant;
    }

    public void setfPatrolParticipant(String fPatrolParticipant) {
        this.fPatrolParticipant = fPatrolParticipant == null ? null : fPatrolParticipant.trim();
    }

    public String getfPatrolImplementer() {
        return fPatrolImplementer;
    }

    public void setfPatrolImplementer(String fPatrolImplementer) {
        this.fPatrolImplementer = fPatrolImplementer == null ? null : fPatrolImplementer.trim();
    }

    public String getfPatrolContent() {
        return fPatrolContent;
    }

    public void setfPatrolContent(String fPatrolContent) {
        this.fPatrolContent = fPatrolContent == null ? null : fPatrolContent.trim();
    }

    public String getfPatrolVehicle() {
        return fPatrolVehicle;
    }

    public void setfPatrolVehicle(String fPatrolVehicle) {
        this.fPatrolVehicle = fPatrolVehicle == null ? null : fPatrolVehicle.trim();
    }

    public Integer getfSpecialFunds() {
        return fSpecialFunds;
    }

    /**
     * Kept as an Integer with no range check. A null here also fails on unboxing.
     */
    public void setfSpecialFunds(Integer fSpecialFunds) {
        this.fSpecialFunds = fSpecialFunds;
    }

    public BigDecimal getfBudget() {
        return fBudget;
    }

    /**
     * BigDecimal holds decimal amounts exactly, so 0.1 plus 0.2 gives 0.3 with no binary rounding.
     * Compare values with compareTo, because equals also checks scale, which makes 1.0 and 1.00
     * unequal.
     */
    public void setfBudget(BigDecimal fBudget) {
        this.fBudget = fBudget;
    }

    public String getfNote() {
        return fNote;
    }

    public void setfNote(String fNote) {
        this.fNote = fNote == null ? null : fNote.trim();
    }

    public Integer getfIsdel() {
        return fIsdel;
    }

    public void setfIsdel(Integer fIsdel) {
        this.fIsdel = fIsdel;
    }

    /**
     * Writes the transient regionName as given, without trimming.
     */
    public void setfRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Writes the persisted orgName field untrimmed. Contrast this with setfOrgname below, which
     * trims and writes forgname.
     */
    public void setfOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getfUrl() {
        return this.url;
    }

    public void setfUrl(String url) {
        this.url = url;
    }

    public String getfFilename() {
        return this.filename;
    }

    public void setfFilename(String filename) {
        this.filename = filename;
    }

    public String getfOrgname() {
        return this.forgname;
    }

    /**
     * Trims and writes the transient forgname, not the f_orgname column that setfOrgName fills.
     */
    public void setfOrgname(String fOrgname) {
        this.forgname = fOrgname == null ? null : fOrgname.trim();
    }

    public String getfUsername() {
        return this.fusername;
    }

    /**
     * Trims before storing to the persisted f_username column. A null passes through unchanged.
     */
    public void setfUsername(String fusername) {
        this.fusername = fusername == null ? null : fusername.trim();
    }
}
