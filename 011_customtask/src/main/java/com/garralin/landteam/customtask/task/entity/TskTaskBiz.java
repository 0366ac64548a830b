/*
 * Maps one row of table tbtsk_task_biz to a task record, alongside many @Transient fields that are
 * never read from or written to the database and that callers fill in for display, such as
 * progress counts, flow and reject details, parent ids and attached object info. JPA reads and
 * writes the persisted columns through the fields, and the uuid2 generator assigns the id when a
 * new instance is persisted. Jackson formats the dates in the GMT+8 zone, and createTime also
 * carries a fastjson format. equals and hashCode compare a fixed list of 46 fields, some
 * transient, so both results change whenever one of those fields is set.
 */
package com.garralin.landteam.customtask.task.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.springframework.format.annotation.DateTimeFormat;

@Entity
@Table(name = "tbtsk_task_biz")
public class TskTaskBiz implements GiCrudEntity<String> {

    /**
     * Generated by Hibernate's uuid2 strategy at persist time, so it holds null on a new instance
     * until it is saved; because equals also compares other fields, two unsaved tasks with null
     * ids are equal only if all compared fields match.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    @GaModelField(name = "f_id", text = "主键")
    private String id;

    @Basic
    @Column(name = "f_name")
    @GaModelField(name = "f_name", text = "任务名称")
    private String name;

    /**
     * Stored as a string code rather than a number, so comparisons must use string equality, for
     * example "1".equals(type) for an online supervision task and "2" for an intelligent
     * management task.
     */
    @Basic
    @Column(name = "f_type")
    @GaModelField(name = "f_type", text = "任务类型（1在线监管任务，2智能管理任务）")
    private String type;

    /**
     * Spring binds request parameters and Jackson renders JSON in date-only form, so any time of
     * day is dropped in JSON output; no fastjson format is set here, so fastjson uses its own
     * default.
     */
    @Basic
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @Column(name = "f_starttime")
    @GaModelField(name = "f_starttime", text = "任务开始时间")
    private Date startTime;

    /**
     * Formatted exactly like startTime; nothing in this class checks that endTime falls on or
     * after startTime.
     */
    @Basic
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @Column(name = "f_endtime")
    @GaModelField(name = "f_endtime", text = "任务结束时间")
    private Date endTime;

    @Basic
    @Column(name = "f_tableid")
    @GaModelField(name = "f_tableid", text = "对应数据表id")
    private String tableId;

    /**
     * Persisted but not part of equals or hashCode, so two tasks differing only in configArgs
     * compare equal.
     */
    @Basic
    @Column(name = "f_configargs")
    @GaModelField(name = "f_configargs", text = "")
    private String configArgs;

    @Basic
    @Column(name = "f_userid")
    @GaModelField(name = "f_userid", text = "用户id")
    private String userId;

    /**
     * Yes/no flag kept as the strings "0" and "1" rather than an Integer, unlike the later flags;
     * null means neither value was set.
     */
    @Basic
    @Column(name = "f_needsign")
    @GaModelField(name = "f_needsign", text = "是否需要签名（0不需要，1需要）")
    private String needSign;

    /**
     * String flag with the same "0"/"1" convention as needSign.
     */
    @Basic
    @Column(name = "f_allownew")
    @GaModelField(name = "f_allownew", text = "是否允许新增（0不允许，1允许）")
    private String allowNew;

    @Basic
    @Column(name = "f_createtime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    @GaModelField(name = "f_createtime", text = "创建时间")
    private Date createTime;

    /**
     * String state code "0" not started, "1" in progress, "2" finished; this class never moves the
     * value between states.
     */
    @Basic
    @Column(name = "f_status")
    @GaModelField(name = "f_status", text = "任务状态 0未开始，1进行中，2已结束")
    private String status;

    /**
     * Mapped to column f_allownedit; the string "0"/"1" flag says whether the boundary of a map
     * patch may be edited.
     */
    @Basic
    @Column(name = "f_allownedit")
    @GaModelField(name = "f_allownedit", text = "是否支持修改图斑边界（0不支持，1支持）")
    private String allowEdit;

    @Basic
    @Column(name = "f_source")
    @GaModelField(name = "f_source", text = "任务来源")
    private String source;

    @Basic
    @Column(name = "f_desc")
    @GaModelField(name = "f_desc", text = "任务描述")
    private String desc;


    /**
     * Integer flags from here on can be null as well as 0 or 1, so unboxing a null into int throws
     * a NullPointerException; compare with Objects.equals or Integer.valueOf(1).equals(...).
     */
    @Basic
    @Column(name = "f_istmpl")
    @GaModelField(name = "f_istmpl", text = "是否是模板")
    private Integer isTmpl;

    /**
     * Template visibility code: 1 personal only, 2 own unit, 3 own work group, 5 unit plus work
     * group; no code 4 is listed.
     */
    @Basic
    @Column(name = "f_tmplpower")
    @GaModelField(name = "f_tmplpower", text = "模板权限（1仅个人，2所在单位，3所在工作组，5所在单位+工作组）")
    private Integer tmplPower;

    @Basic
    @Column(name = "f_ispublic")
    @GaModelField(name = "f_ispublic", text = "是否公共任务,1为true,0为false")
    private Integer isPublic;


    /**
     * Deletion marker where 1 means deleted, so a row stays in the table while it is flagged.
     */
    @Basic
    @Column(name = "f_isdel")
    @GaModelField(name = "f_isdel", text = "删除状态,1为true，")
    private Integer isDel;


    @Basic
    @Column(name = "f_scope")
    @GaModelField(name = "f_scope", text = "业务范围")
    private String scope;

    /**
     * 0 disabled, 1 enabled; persisted independently of status.
     */
    @Basic
    @Column(name = "f_enable")
    @GaModelField(name = "f_enable", text = "是否启用（0：未启用， 1：启用）")
    private Integer enable;

    /**
     * 1 means editing is complete and 0 means it is not; stored apart from the lifecycle status.
     */
    @Basic
    @Column(name = "f_finish")
    @GaModelField(name = "f_finish", text = "是否编辑完成（1.完成，0未完成）")
    private Integer finish;

    /**
     * Flag for whether submitted evidence can be sent back to be redone.
     */
    @Basic
    @Column(name = "f_redoable")
    @GaModelField(name = "f_redoable", text = "是否支持打回重新举证")
    private Integer redoAble;

    @Basic
    @Column(name = "f_isapprove")
    @GaModelField(name = "f_isapprove", text = "是否审核(0不审核,1审核)")
    private Integer isApprove;



    /**
     * Distribution mode, with 1 for issue mode (the task is handed out) and 2 for claim mode.
     */
    @Basic
    @Column(name = "f_mode")
    @GaModelField(name = "f_mode", text = "任务模式，如：1：下发模式，2：认领模式")
    private Integer mode;


    /**
     * Not persisted; callers set it per request, and it takes part in equals and hashCode.
     */
    @Transient
    @GaModelField(name = "f_id", text = "主键")
    private Integer manageLevel;

    @Basic
    @Column(name = "f_templateid")
    @GaModelField(name = "f_templateid", text = "任务模板的ID")
    private String templateId;

    /**
     * Transient companion to templateId, filled by callers and never stored.
     */
    @Transient
    @GaModelField(name = "", text = "")
    private Integer usedTemplate;


    /**
     * The three persisted path fields (dataUrl, workflowUrl, userUrl) pair with the transient
     * *FileName fields below, which callers set without saving them.
     */
    @Basic
    @Column(name = "f_dataurl")
    @GaModelField(name = "f_dataurl", text = "示例数据路径")
    private String dataUrl;

    @Basic
    @Column(name = "f_workflowurl")
    @GaModelField(name = "f_workflowurl", text = "工作流图路径")
    private String workflowUrl;

    @Basic
    @Column(name = "f_userurl")
    @GaModelField(name = "f_userurl", text = "用户手册路径")
    private String userUrl;

    @Transient
    @GaModelField(name = "", text = "")
    private String dataFileName;

    @Transient
    @GaModelField(name = "", text = "")
    private String workflowFileName;

    @Transient
    @GaModelField(name = "", text = "")
    private String userFileName;

    /**
     * String code from "1" to "5" naming the review chain, from a four-level chain down to
     * city-county, where the lowest listed level does the field work and each higher level reviews
     * in turn.
     */
    @Basic
    @Column(name = "f_workflowtype")
    @GaModelField(name = "f_workflowtype", text = "流程类别。" +
            "1.国-省-市-县：县级进行外业，市、省、国逐级审核。" +
            " 2.省-市 - 县：县级进行外业，市、省进行逐级审核。" +
            " 3.省-市：市级进行外业，省级审核。" +
            " 4.省-县：县级进行外业，省级进行审核。" +
            " 5.市-县：县级进行外业，市级审核。")
    private String workflowType;

    @Transient
    @Column(name = "f_taskarea")
    @GaModelField(name = "f_taskarea", text = "")
    private String taskArea;

    @Transient
    @GaModelField(name = "", text = "")
    private String tag;

    /**
     * Issuing granularity: 1 province, 2 city, 3 county, 4 township, 5 village.
     */
    @Basic
    @Column(name = "f_granularity")
    @GaModelField(name = "f_granularity", text = "下发粒度。1省2市3县4乡5村")
    private Integer granularity;

    @Basic
    @Column(name = "f_struct_dburl")
    @GaModelField(name = "f_struct_dburl", text = "结构dburl")
    private String structDbUrl;


    /**
     * 1 means the default field photo configuration applies and 0 means picConfig holds a custom
     * one.
     */
    @Basic
    @Column(name = "f_pic_isdefault")
    @GaModelField(name = "f_pic_isdefault", text = "实地照片配置是否默认1 true 0 false")
    private Integer picIsDefault;

    @Basic
    @Column(name = "f_pic_confg")
    @GaModelField(name = "f_pic_confg", text = "照片配置")
    private String picConfig;

    @Basic
    @Column(name = "f_remark")
    @GaModelField(name = "f_remark", text = "字段配置时的补充说明")
    private String remark;


    /**
     * The transient counters totalCount, myCount and commitCount start at 0 rather than null, so
     * their getters return 0 when a caller never sets them; allCount and the other counts further
     * down start at null.
     */
    @Transient
    @GaModelField(name = "", text = "")
    private Integer totalCount = 0;

    @Transient
    @GaModelField(name = "", text = "")
    private Integer myCount = 0;

    @Transient
    @GaModelField(name = "", text = "")
    private Integer commitCount = 0;

    /**
     * Persisted count of map patches, unlike the transient totalCount above; the two are set
     * independently.
     */
    @Basic
    @Column(name = "f_total")
    @GaModelField(name = "f_total", text = "图斑个数")
    private Integer total;

    /**
     * Persisted number of submitted map patches; nothing here keeps it at or below total.
     */
    @Basic
    @Column(name = "f_assigncount")
    @GaModelField(name = "f_assigncount", text = "提交图斑数")
    private Integer assignCount;


    /**
     * allCount, myWorkAreaCount and taskOperAreaCount are transient and start as null; only the
     * first two take part in equals and hashCode.
     */
    @Transient
    @GaModelField(name = "", text = "")
    private Integer allCount;
    @Transient
    @GaModelField(name = "", text = "")
    private Integer myWorkAreaCount;
    @Transient
    @GaModelField(name = "", text = "")
    private Integer taskOperAreaCount;

    /**
     * Primitive boolean, so it defaults to false and cannot be null; it is excluded from equals
     * and hashCode.
     */
    @Transient
    @GaModelField(name = "", text = "")
    private boolean isEdit;
    /**
     * The flow and reject fields that follow are transient request data, all excluded from equals
     * and hashCode.
     */
    @Transient
    @GaModelField(name = "", text = "")
    private String flowId;
    @Transient
    @GaModelField(name = "", text = "")
    private String flowName;
    @Transient
    @GaModelField(name = "", text = "")
    private String flowSteps;
    @Transient
    @GaModelField(name = "", text = "")
    private Integer flowAuditType;
    @Transient
    @GaModelField(name = "", text = "")
    private String rejectId;
    @Transient
    @GaModelField(name = "", text = "")
    private Integer rejectType;

    /**
     * Persisted group id, set by the four-argument constructor; excluded from equals and hashCode.
     */
    @Basic
    @Column(name = "f_classid")
    @GaModelField(name = "f_classid", text = "分组id")
    private Long classId;

    /**
     * parentId and topParentId are transient group hierarchy ids, with parentId set by both
     * argument constructors.
     */
    @Transient
    @GaModelField(name = "", text = "")
    private Long parentId;

    @Transient
    @GaModelField(name = "", text = "")
    private Long topParentId;

    @Basic
    @Column(name = "f_version")
    @GaModelField(name = "f_version", text = "版本号")
    private String version;

    @Basic
    @Column(name = "f_packagename")
    @GaModelField(name = "f_packagename", text = "第三方应用包名")
    private String packageName;

    @Basic
    @Column(name = "f_args")
    @GaModelField(name = "f_args", text = "第三方应用参数")
    private String args;

    @Basic
    @Column(name = "f_appkey")
    @GaModelField(name = "f_appkey", text = "应用appkey")
    private String appkey;


    /**
     * Revoke flag where 0 forbids withdrawal and 1 allows it; the Java field starts as null until
     * it is set or loaded.
     */
    @Basic
    @Column(name = "f_can_revoke")
    @GaModelField(name = "f_can_revoke", text = "是否可以撤回，默认值：1。（0：不可撤回，1：可以撤回）")
    private Integer canRevoke;

    @Transient
    @GaModelField(name = "", text = "")
    private Integer spatialType;

    @Column(name = "f_pmenable")
    @GaModelField(name = "f_pmenable", text = "是否项目化管理 1 是 0 否")
    private Integer pmEnable;

    @Column(name = "f_taskxz")
    @GaModelField(name = "f_taskxz", text = "任务性质 1 常规任务 2 特殊任务")
    private String taskXz;

    /**
     * 1 means locked; this class does not check the lock before any setter runs.
     */
    @Column(name = "f_lockstatus")
    @GaModelField(name = "f_lockstatus", text = "锁定状态，1：锁定")
    private Integer lockStatus;

    @Column(name = "f_watermark")
    @GaModelField(name = "f_watermark", text = "水印")
    private Integer waterMark;

    @Column(name = "f_watermarkurl")
    @GaModelField(name = "f_watermarkurl", text = "水印图片地址")
    private String waterMarkUrl;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show on this task.
     */
    public List<TbtskObjectinfo> getTbtskObjectinfos() {
        return tbtskObjectinfos;
    }

    /**
     * Stores the given reference without a copy; null is accepted.
     */
    public void setTbtskObjectinfos(List<TbtskObjectinfo> tbtskObjectinfos) {
        this.tbtskObjectinfos = tbtskObjectinfos;
    }

    /**
     * Transient list of TbtskObjectinfo attached by callers; it is never persisted and is excluded
     * from equals and hashCode.
     */
    @Transient
    @GaModelField(name = "", text = "任务对应的信息")
    private List<TbtskObjectinfo> tbtskObjectinfos;


    public Integer getPmEnable() {
        return pmEnable;
    }

    public void setPmEnable(Integer pmEnable) {
        this.pmEnable = pmEnable;
    }

    /**
     * setEdit and setIsEdit both write isEdit, so code that binds either the property name "edit"
     * or "isEdit" ends up in the same field.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Builds a lightweight task holding id, name, parentId and classId only; other fields stay
     * null, while totalCount, myCount and commitCount are 0 and isEdit is false.
     */
    public TskTaskBiz(String id, String name, Long parentId, Long classId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.classId = classId;
    }

    public Long getTopParentId() {
        return topParentId;
    }

    /**
     * No-argument constructor that JPA needs in order to create instances when loading rows.
     */
    public TskTaskBiz() {
    }

    public void setTopParentId(Long topParentId) {
        this.topParentId = topParentId;
    }

    /**
     * Same as the four-argument constructor but leaves classId null.
     */
    public TskTaskBiz(String id, String name, Long parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
    }


    /**
     * Getter for the primitive flag that setEdit and setIsEdit write; it returns false until one
     * of them is called.
     */
    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getFlowSteps() {
        return flowSteps;
    }

    public void setFlowSteps(String flowSteps) {
        this.flowSteps = flowSteps;
    }

    public Integer getFlowAuditType() {
        return flowAuditType;
    }

    public void setFlowAuditType(Integer flowAuditType) {
        this.flowAuditType = flowAuditType;
    }

    public String getRejectId() {
        return rejectId;
    }

    public void setRejectId(String rejectId) {
        this.rejectId = rejectId;
    }

    public Integer getRejectType() {
        return rejectType;
    }

    public void setRejectType(Integer rejectType) {
        this.rejectType = rejectType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getTableId() {
        return tableId;
    }

    public String getConfigArgs() {
        return configArgs;
    }

    public void setConfigArgs(String configArgs) {
        this.configArgs = configArgs;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public String getNeedSign() {
        return needSign;
    }

    public void setNeedSign(String needSign) {
        this.needSign = needSign;
    }

    public String getAllowNew() {
        return allowNew;
    }

    public void setAllowNew(String allowNew) {
        this.allowNew = allowNew;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getAssignCount() {
        return assignCount;
    }

    public void setAssignCount(Integer assignCount) {
        this.assignCount = assignCount;
    }

    public String getAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(String allowEdit) {
        this.allowEdit = allowEdit;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getIsTmpl() {
        return isTmpl;
    }

    public void setIsTmpl(Integer isTmpl) {
        this.isTmpl = isTmpl;
    }

    public Integer getTmplPower() {
        return tmplPower;
    }

    public void setTmplPower(Integer tmplPower) {
        this.tmplPower = tmplPower;
    }

    public Integer getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Integer isPublic) {
        this.isPublic = isPublic;
    }

    public Integer getIsDel() {
        return isDel;
    }

    public void setIsDel(Integer isDel) {
        this.isDel = isDel;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public String getWorkflowUrl() {
        return workflowUrl;
    }

    public void setWorkflowUrl(String workflowUrl) {
        this.workflowUrl = workflowUrl;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getWorkflowType() {
        return workflowType;
    }

    public void setWorkflowType(String workflowType) {
        this.workflowType = workflowType;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getFinish() {
        return finish;
    }

    public void setFinish(Integer finish) {
        this.finish = finish;
    }

    public Integer getRedoAble() {
        return redoAble;
    }

    public void setRedoAble(Integer redoAble) {
        this.redoAble = redoAble;
    }

    public Integer getGranularity() {
        return granularity;
    }

    public void setGranularity(Integer granularity) {
        this.granularity = granularity;
    }

    public String getTaskArea() {
        return taskArea;
    }

    public void setTaskArea(String taskArea) {
        this.taskArea = taskArea;
    }

    public String getStructDbUrl() {
        return structDbUrl;
    }

    public Integer getCanRevoke() {
        return canRevoke;
    }

    public void setCanRevoke(Integer canRevoke) {
        this.canRevoke = canRevoke;
    }

    public void setStructDbUrl(String structDbUrl) {
        this.structDbUrl = structDbUrl;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getCommitCount() {
        return commitCount;
    }

    public void setCommitCount(Integer commitCount) {
        this.commitCount = commitCount;
    }

    public Integer getMyCount() {
        return myCount;
    }

    public void setMyCount(Integer myCount) {
        this.myCount = myCount;
    }

    public Integer getManageLevel() {
        return manageLevel;
    }

    public void setManageLevel(Integer manageLevel) {
        this.manageLevel = manageLevel;
    }

    public Integer getUsedTemplate() {
        return usedTemplate;
    }

    public void setUsedTemplate(Integer usedTemplate) {
        this.usedTemplate = usedTemplate;
    }

    public String getDataFileName() {
        return dataFileName;
    }

    public void setDataFileName(String dataFileName) {
        this.dataFileName = dataFileName;
    }

    public String getWorkflowFileName() {
        return workflowFileName;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setWorkflowFileName(String workflowFileName) {
        this.workflowFileName = workflowFileName;
    }

    public String getUserFileName() {
        return userFileName;
    }

    public void setUserFileName(String userFileName) {
        this.userFileName = userFileName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getAllCount() {
        return allCount;
    }

    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }

    public Integer getMyWorkAreaCount() {
        return myWorkAreaCount;
    }

    public void setMyWorkAreaCount(Integer myWorkAreaCount) {
        this.myWorkAreaCount = myWorkAreaCount;
    }

    public Integer getTaskOperAreaCount() {
        return taskOperAreaCount;
    }

    public void setTaskOperAreaCount(Integer taskOperAreaCount) {
        this.taskOperAreaCount = taskOperAreaCount;
    }

    public Integer getSpatialType() {
        return spatialType;
    }

    public void setSpatialType(Integer spatialType) {
        this.spatialType = spatialType;
    }

    public Integer getPicIsDefault() {
        return picIsDefault;
    }

    public void setPicIsDefault(Integer picIsDefault) {
        this.picIsDefault = picIsDefault;
    }

    public String getPicConfig() {
        return picConfig;
    }

    public void setPicConfig(String picConfig) {
        this.picConfig = picConfig;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getIsApprove() {
        return isApprove;
    }

    public void setIsApprove(Integer isApprove) {
        this.isApprove = isApprove;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getTaskXz() {
        return taskXz;
    }

    public void setTaskXz(String taskXz) {
        this.taskXz = taskXz;
    }

    public Integer getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(Integer lockStatus) {
        this.lockStatus = lockStatus;
    }

    public Integer getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(Integer waterMark) {
        this.waterMark = waterMark;
    }

    public String getWaterMarkUrl() {
        return waterMarkUrl;
    }

    public void setWaterMarkUrl(String waterMarkUrl) {
        this.waterMarkUrl = waterMarkUrl;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of any subclass is never equal to a
     * TskTaskBiz. All 46 listed fields must match through Objects.equals, with null equal only to
     * null. For example, two instances with the same id where one has status "1" and the other "2"
     * are not equal, whereas two that differ only in classId, version or flowId are equal because
     * those fields are not compared. When adding a field here, add it to hashCode as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TskTaskBiz that = (TskTaskBiz) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name) && Objects.equals(type, that.type) && Objects.equals(startTime, that.startTime) && Objects.equals(endTime, that.endTime) && Objects.equals(tableId, that.tableId) && Objects.equals(userId, that.userId) && Objects.equals(needSign, that.needSign) && Objects.equals(allowNew, that.allowNew) && Objects.equals(createTime, that.createTime) && Objects.equals(status, that.status) && Objects.equals(allowEdit, that.allowEdit) && Objects.equals(source, that.source) && Objects.equals(desc, that.desc) && Objects.equals(isTmpl, that.isTmpl) && Objects.equals(tmplPower, that.tmplPower) && Objects.equals(isPublic, that.isPublic) && Objects.equals(isDel, that.isDel) && Objects.equals(scope, that.scope) && Objects.equals(enable, that.enable) && Objects.equals(finish, that.finish) && Objects.equals(redoAble, that.redoAble) && Objects.equals(mode, that.mode) && Objects.equals(manageLevel, that.manageLevel) && Objects.equals(templateId, that.templateId) && Objects.equals(usedTemplate, that.usedTemplate) && Objects.equals(dataUrl, that.dataUrl) && Objects.equals(workflowUrl, that.workflowUrl) && Objects.equals(userUrl, that.userUrl) && Objects.equals(dataFileName, that.dataFileName) && Objects.equals(workflowFileName, that.workflowFileName) && Objects.equals(userFileName, that.userFileName) && Objects.equals(workflowType, that.workflowType) && Objects.equals(taskArea, that.taskArea) && Objects.equals(tag, that.tag) && Objects.equals(granularity, that.granularity) && Objects.equals(picIsDefault, that.picIsDefault) && Objects.equals(picConfig, that.picConfig) && Objects.equals(remark, that.remark) && Objects.equals(totalCount, that.totalCount) && Objects.equals(myCount, that.myCount) && Objects.equals(commitCount, that.commitCount) && Objects.equals(total, that.total) && Objects.equals(assignCount, that.assignCount) && Objects.equals(allCount, that.allCount) && Objects.equals(myWorkAreaCount, that.myWorkAreaCount);
    }

    @Override
    public int hashCode() {
        // Hashes the same 46 fields in the same order as equals, with null fields contributing 0,
        // which keeps equal objects on equal hashes. Since compared fields include mutable
        // transient counters, setting one, such as setMyCount(5) after the object is placed in a
        // HashSet, changes the hash, and the set can no longer find it.
        return Objects.hash(id, name, type, startTime, endTime, tableId, userId, needSign, allowNew, createTime, status, allowEdit, source, desc, isTmpl, tmplPower, isPublic, isDel, scope, enable, finish, redoAble, mode, manageLevel, templateId, usedTemplate, dataUrl, workflowUrl, userUrl, dataFileName, workflowFileName, userFileName, workflowType, taskArea, tag, granularity, picIsDefault, picConfig, remark, totalCount, myCount, commitCount, total, assignCount, allCount, myWorkAreaCount);
    }
}
