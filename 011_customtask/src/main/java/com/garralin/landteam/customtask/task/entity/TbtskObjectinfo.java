/*
 * JPA entity mapped to table tbtsk_objectinfo, where each row registers one data table for a task
 * template and task: its name, alias, type name, two version columns, spatial flag, spatial type
 * and SRID, ordering, remarks and several free-text configuration strings. Rows can point at a
 * parent through plain id strings and a relation field, and can name a table for split child
 * features. The String key comes from Hibernate's uuid2 generator on persist. Fields and accessors
 * are interleaved, but their position in the class has no effect on the mapping.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tbtsk_objectinfo")
public class TbtskObjectinfo implements GiCrudEntity<String> {

    /**
     * Plain accessors for the template id; nothing here checks that the id refers to an existing
     * template.
     */
    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
	 * 任务模板的ID
	 */
	@Basic
	@Column(name = "f_templateid")
	@GaModelField(text = "任务模板的ID", name = "f_templateid")
	private String templateId;
	
	/**
	 * The argument configuration is opaque text; this class neither parses nor validates it.
	 */
	public String getObjectinfoArgs() {
		return objectinfoArgs;
	}

	public void setObjectinfoArgs(String objectinfoArgs) {
		this.objectinfoArgs = objectinfoArgs;
	}

	/**
	 * 参数配置
	 */
	@Column(name = "f_objectinfoargs")
	@GaModelField(text = "", name = "参数配置")
	private String objectinfoArgs;
	
	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	/**
	 * 任务id
	 */
	@Column(name = "f_taskid")
	@GaModelField(text = "", name = "任务id")
	private String taskId;

	/**
	 * 分割子图斑表名
	 */
	@Column(name = "f_splittablename")
	@GaModelField(text = "", name = "分割子图斑表名")
	private String splitTableName;
	
	/**
	 * Only the name of the split child table is held here; no mapping to that table exists in this
	 * class.
	 */
	public String getSplitTableName() {
		return splitTableName;
	}

	public void setSplitTableName(String splitTableName) {
		this.splitTableName = splitTableName;
	}

	/**
	 * 是否可用（1为可用，2为不可用）
	 */
	@Column(name = "f_state", nullable = true, length = 50)
	@GaModelField(text = "是否可用（1为可用，2为不可用）", name = "f_state")
	private String fState;
	
	/**
	 * The state column is a String limited to length 50, so the documented 1/2 values arrive as
	 * the strings "1" and "2"; compare with String equality, not against Integer 1.
	 */
	public void setfState(String fState) {
		this.fState = fState;
	}
	public String getfState() {
		return fState;
	}

	/**
	 * 关键字
	 */
	@Id
	@GenericGenerator(name = "idGenerator", strategy = "uuid2")
	@GeneratedValue(generator = "idGenerator")
	@Column(name = "f_id", nullable = false)
	@GaModelField(text="关键字",name = "f_id")
	private String fId;
	/**
	 * 表版本号
	 */
	@Column(name = "f_version", nullable = true, length = 50)
	@GaModelField(text="表版本号",name = "f_version")
	private String fVersion;
	
	/**
	 * 版本号
	 */
	@Column(name = "f_tableversion", nullable = true, length = 50)
	@GaModelField(text="版本号",name = "f_tableversion")
	private Integer fTableversion;
	
	/**
	 * 类别名称
	 */
	@Column(name = "f_typename", nullable = true, length = 50)
	@GaModelField(text="类别名称",name = "f_typename")
	private String fTypename;
	
	/**
	 * 数据表名称
	 */
	@Column(name = "f_tablename", nullable = true, length = 50)
	@GaModelField(text="数据表名称",name = "f_tablename")
	private String fTablename;
	
	/**
	 * 数据表别名
	 */
	@Column(name = "f_tablealias", nullable = true, length = -1)
	@GaModelField(text="数据表别名",name = "f_tablealias")
	private String fTablealias;
	
	/**
	 * 是否为空间数据
	 */
	@Column(name = "f_isspatial", nullable = true)
	@GaModelField(text="是否为空间数据",name = "f_isspatial")
	private Integer fIsspatial;
	
	/**
	 * 空间数据类型
	 */
	@Column(name = "f_spatialtype", nullable = true, length = 50)
	@GaModelField(text="空间数据类型",name = "f_spatialtype")
	private String fSpatialtype;
	
	/**
	 * srid
	 */
	@Column(name = "f_srid", nullable = true)
	@GaModelField(text="srid",name = "f_srid")
	private Integer fSrid;
	
	/**
	 * 备注
	 */
	@Column(name = "f_remark", nullable = true, length = -1)
	@GaModelField(text="备注",name = "f_remark")
	private String fRemark;
	
	/**
	 * 排序
	 */
	@Column(name = "f_order", nullable = true)
	@GaModelField(text="排序",name = "f_order")
	private Integer fOrder;
	
	/**
	 * 配置信息
	 */
	@Column(name = "f_configinfo", nullable = true, length = -1)
	@GaModelField(text="配置信息",name = "f_configinfo")
	private String fConfiginfo;
	
	/**
	 * parent_id
	 */
	@Column(name = "f_parentid")
	@GaModelField(text="",name = "")
	private String parentId;
	
	/**
	 * parent_obj_id
	 */
	@Column(name = "f_parentobjid")
	@GaModelField(text="",name = "")
	private String parentObjId;
	
	/**
	 * 关联字段
	 */
	@Column(name = "f_relfield")
	@GaModelField(text="",name = "")
	private String relfield;

	/**
	 * Null on a new instance until the uuid2 generator fills it at persist time or a caller sets
	 * it.
	 */
	public String getfId() {
		return fId;
	}

	public void setfId(String fId) {
		this.fId = fId;
	}

	public String getfVersion() {
		return fVersion;
	}

	public void setfVersion(String fVersion) {
		this.fVersion = fVersion;
	}
	
	/**
	 * fTableversion is an Integer while fVersion is a String; they map to separate columns and
	 * nothing here keeps them in step.
	 */
	public Integer getfTableversion() {
		return fTableversion;
	}

	public void setfTableversion(Integer fTableversion) {
		this.fTableversion = fTableversion;
	}

	public String getfTypename() {
		return fTypename;
	}

	public void setfTypename(String fTypename) {
		this.fTypename = fTypename;
	}

	public String getfTablename() {
		return fTablename;
	}

	public void setfTablename(String fTablename) {
		this.fTablename = fTablename;
	}

	public String getfTablealias() {
		return fTablealias;
	}

	public void setfTablealias(String fTablealias) {
		this.fTablealias = fTablealias;
	}

	/**
	 * Boxed Integer flag with no range check, so null, 0, 1 or any other value is stored as given.
	 */
	public Integer getfIsspatial() {
		return fIsspatial;
	}

	public void setfIsspatial(Integer fIsspatial) {
		this.fIsspatial = fIsspatial;
	}

	public String getfSpatialtype() {
		return fSpatialtype;
	}

	public void setfSpatialtype(String fSpatialtype) {
		this.fSpatialtype = fSpatialtype;
	}

	/**
	 * Boxed, so it may be null; no check ties it to fIsspatial.
	 */
	public Integer getfSrid() {
		return fSrid;
	}

	public void setfSrid(Integer fSrid) {
		this.fSrid = fSrid;
	}

	public String getfRemark() {
		return fRemark;
	}

	public void setfRemark(String fRemark) {
		this.fRemark = fRemark;
	}

	public Integer getfOrder() {
		return fOrder;
	}

	public void setfOrder(Integer fOrder) {
		this.fOrder = fOrder;
	}

	/**
	 * Free-form configuration text; no parsing or schema check happens here.
	 */
	public String getfConfiginfo() {
		return fConfiginfo;
	}

	public void setfConfiginfo(String fConfiginfo) {
		this.fConfiginfo = fConfiginfo;
	}

	/**
	 * parentId and parentObjId are plain string columns, not JPA relationships, so no join,
	 * cascade or existence check applies; callers must keep them consistent.
	 */
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentObjId() {
		return parentObjId;
	}

	public void setParentObjId(String parentObjId) {
		this.parentObjId = parentObjId;
	}

	/**
	 * Holds the linking field name as text only; any join built from it happens elsewhere.
	 */
	public String getRelfield() {
		return relfield;
	}

	public void setRelfield(String relfield) {
		this.relfield = relfield;
	}

}
