/*
 * Maps one row of tb_patrol_config through javax.persistence annotations and GiCrudEntity keyed by
 * a String id. Persisted columns give the patrol's name, time window, creator, state, region,
 * business, target, inspector, requirements, approval flag, task id, frequency and spatial data
 * type. Fields marked @Transient are not stored. They carry class, region and task display data
 * that a caller attaches after loading, so they stay null on a fresh load until filled.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The persisted columns all use lowercase names with an f_ prefix. Each annotation value must
 * match tb_patrol_config, or reads and writes will miss the column.
 */
@Table(name = "tb_patrol_config")
public class PatrolConfig implements GiCrudEntity<String> {

    /**
     * The String primary key is not generated here, so the caller must assign f_id before insert.
     */
    @Id
    @Column(name = "f_id")
    private String  fId;

    @Column(name = "f_name")
    private String  fName;

    /**
     * The start and end are separate Timestamps with no check that start precedes end. A reversed
     * pair is stored as given.
     */
    @Column(name = "f_starttime")
    private Timestamp fStartTime;

    @Column(name = "f_endtime")
    private Timestamp fEndTime;

    @Column(name = "f_createtime")
    private Timestamp fCreateTime;

    /**
     * The creator is held as a Long id, unlike the string user ids in the DTO classes of this
     * package.
     */
    @Column(name = "f_userid")
    private Long fUserId;

    /**
     * The state and the approval flag are nullable Integer codes with no range check here.
     */
    @Column(name = "f_state")
    private Integer fState;

    @Column(name = "f_regioncode")
    private String fRegionCode;

    @Column(name = "f_patrol_business")
    private String fPatrolBusiness;

    @Column(name = "f_patrol_target")
    private String fPatrolTarget;

    @Column(name = "f_inspector_name")
    private String fInspectorName;

    @Column(name = "f_inspector_level")
    private String fInspectorLevel;

    @Column(name = "f_patrol_require")
    private String fPatrolRequire;

    @Column(name = "f_isapprove")
    private Integer fIsApprove;

    @Column(name = "f_taskid")
    private String  fTaskId;

    /**
     * The frequency is stored as text, not as a number, so any interval parsing happens outside
     * this mapping.
     */
    @Column(name = "f_patrol_freq")
    private String  fPatrolFreq;

    /**
     * This is the only column with an explicit length and nullability. Values longer than 50
     * characters exceed the declared column size. The GaModelField annotation gives it the label
     * "空间数据类型" under the same column name.
     */
    @Column(name = "f_spatialtype", nullable = true, length = 50)
    @GaModelField(text = "空间数据类型", name = "f_spatialtype")
    private String fSpatialtype;

    /**
     * The transient class fields (name, description, image url, app icon and id) are never written
     * to tb_patrol_config. They exist only to carry joined display data in responses.
     */
    @Transient
    private String className;

    @Transient
    private String classDesc;

    /**
     * The region name is display text that goes with fRegionCode. Only the code is persisted.
     */
    @Transient
    private String regionName;

    @Transient
    private String classImgurl;

    @Transient
    private String classAppicon;

    @Transient
    private Long classId;

    /**
     * The task data is typed as Object, so any structure can be attached. Its GaModelField
     * annotation has empty text and name.
     */
    @Transient
    @GaModelField(text = "", name = "")
    private Object taskBizs;

    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public String getClassImgurl() {
        return classImgurl;
    }

    public void setClassImgurl(String classImgurl) {
        this.classImgurl = classImgurl;
    }

    public String getClassAppicon() {
        return classAppicon;
    }

    public void setClassAppicon(String classAppicon) {
        this.classAppicon = classAppicon;
    }

    public Object getTaskBizs() {
        return taskBizs;
    }

    public void setTaskBizs(Object taskBizs) {
        this.taskBizs = taskBizs;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassDesc() {
        return classDesc;
    }

    public void setClassDesc(String classDesc) {
        this.classDesc = classDesc;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getfSpatialtype() {
        return fSpatialtype;
    }

    public void setfSpatialtype(String fSpatialtype) {
        this.fSpatialtype = fSpatialtype;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public Timestamp getfStartTime() {
        return fStartTime;
    }

    public void setfStartTime(Timestamp fStartTime) {
        this.fStartTime = fStartTime;
    }

    public Timestamp getfEndTime() {
        return fEndTime;
    }

    public void setfEndTime(Timestamp fEndTime) {
        this.fEndTime = fEndTime;
    }

    public Timestamp getfCreateTime() {
        return fCreateTime;
    }

    public void setfCreateTime(Timestamp fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public Long getfUserId() {
        return fUserId;
    }

    public void setfUserId(Long fUserId) {
        this.fUserId = fUserId;
    }

    public Integer getfState() {
        return fState;
    }

    public void setfState(Integer fState) {
        this.fState = fState;
    }

    public String getfRegionCode() {
        return fRegionCode;
    }

    public void setfRegionCode(String fRegionCode) {
        this.fRegionCode = fRegionCode;
    }

    public String getfPatrolBusiness() {
        return fPatrolBusiness;
    }

    public void setfPatrolBusiness(String fPatrolBusiness) {
        this.fPatrolBusiness = fPatrolBusiness;
    }

    public String getfPatrolTarget() {
        return fPatrolTarget;
    }

    public void setfPatrolTarget(String fPatrolTarget) {
        this.fPatrolTarget = fPatrolTarget;
    }

    public String getfInspectorName() {
        return fInspectorName;
    }

    public void setfInspectorName(String fInspectorName) {
        this.fInspectorName = fInspectorName;
    }

    public String getfInspectorLevel() {
        return fInspectorLevel;
    }

    public void setfInspectorLevel(String fInspectorLevel) {
        this.fInspectorLevel = fInspectorLevel;
    }

    public String getfPatrolRequire() {
        return fPatrolRequire;
    }

    public void setfPatrolRequire(String fPatrolRequire) {
        this.fPatrolRequire = fPatrolRequire;
    }

    public Integer getfIsApprove() {
        return fIsApprove;
    }

    public void setfIsApprove(Integer fIsApprove) {
        this.fIsApprove = fIsApprove;
    }

    public String getfTaskId() {
        return fTaskId;
    }

    public void setfTaskId(String fTaskId) {
        this.fTaskId = fTaskId;
    }

    public String getfPatrolFreq() {
        return fPatrolFreq;
    }

    public void setfPatrolFreq(String fPatrolFreq) {
        this.fPatrolFreq = fPatrolFreq;
    }

}
