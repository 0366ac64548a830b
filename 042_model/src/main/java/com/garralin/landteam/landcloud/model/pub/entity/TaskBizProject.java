/*
 * JPA entity for one project row in tbtsk_task_ntzy_project, holding descriptive fields,
 * submission and registration status, and several boundaries kept twice: once as coordinate text
 * and once as a JTS Geometry, in separate columns. Nothing in the class keeps a text column and
 * its geometry column in step, so whoever writes one must write the other. Besides the no-argument
 * constructor that JPA uses, partial constructors fill fixed subsets of fields and leave the rest
 * null. DownloadShapParams reads the text forms of the boundaries from here.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.locationtech.jts.geom.Geometry;
import org.springframework.format.annotation.DateTimeFormat;

@Entity
@Table(name = "tbtsk_task_ntzy_project")
public class TaskBizProject implements GiCrudEntity<String> {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is produced by Hibernate's uuid2 strategy when the entity is persisted, so new rows
	 * get a UUID string without the caller setting one.
	 */
	@Id
	@GenericGenerator(name = "idGenerator", strategy = "uuid2")
	@GeneratedValue(generator = "idGenerator")
	@Column(name = "f_id")
	private String id;

	@Column(name = "f_name")
	private String name; // 任务名称 可配

	@Column(name = "f_rank")
	private String rank; // 任务来源 可配

	@Column(name = "f_prnature")
	private String prnature; // 项目来源 可配

	@Column(name = "f_cybgsjnf")
	private Integer cybgsjnf; // 常用版本数据年份

	/**
	 * Both annotations use the pattern yyyy-MM-dd, so only a date is read or written and the time
	 * of day is dropped. JSON output is rendered in GMT+8, so an instant at 20:00 UTC appears
	 * under the following day's date.
	 */
	@Column(name = "f_createtime")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	private Date createtime; // 入库时间

	@Column(name = "f_agentcom")
	private String agentcom; // 业务单位名称

	@Column(name = "f_creditno")
	private String creditno; // 统一社会代码

	@Column(name = "f_projtype")
	private String projtype; // 业务项目名称

	@Column(name = "f_submission")
	private String submission; // 业务项目描述

	@Column(name = "f_projslx")
	private String projslx; // 业务项目受理编号

	@Column(name = "f_ssnydyt")
	private String ssnydyt; // 设施农用地 用途

	/**
	 * Areas are BigDecimal, so comparisons should use compareTo: equals treats 1.0 and 1.00 as
	 * different.
	 */
	@Column(name = "f_xmmj")
	private BigDecimal xmmj; // 项目面积

	@Column(name = "f_zymj")
	private BigDecimal zymj; // 重叠面积

	@Column(name = "f_bz")
	private String bz; // 备注

	@Column(name = "f_ywid")
	private String ywid; // 外边业务id

	@Column(name = "f_tableid")
	private String tableid;// 表id

	@Column(name = "f_xzqmc")
	private String xzqmc; // 行政区名称

	@Column(name = "f_xzqdm")
	private String xzqdm; // 行政区代码

	@Column(name = "f_usetype") // 业务平台一级
	private String usetype; // 用地性质

	@Column(name = "f_xmbh")
	private String xmbh; // 项目代码

	@Column(name = "f_boundary")
	private String boundary; // 坐标串

	@Transient
	private Integer count;

	@Column(name = "f_shape")
	@JsonIgnore
	private Geometry shape;

	/**
	 * Status codes are kept as strings, so they are compared as text, e.g. "1" rather than the
	 * number 1.
	 */
	@Column(name = "f_submit_status")
	private String submitStatus; // 提交状态 （0：未提交 / 1：已提交）

	/**
	 * The comment lists three values, 0, 1 and 2, also stored as text; nothing here rejects other
	 * values.
	 */
	@Column(name = "f_check_status")
	private String checkStatus; // 登记状态 （0：未登记 / 1：已登记 / 2：登记失败）

	/**
	 * Held as a String rather than a Date, so no date pattern is applied when binding or writing
	 * JSON.
	 */
	@Column(name = "f_check_time")
	private String checkTime; // 登记时间

	@Column(name = "f_check_message")
	private String checkMessage; // 登记结果信息

	@Column(name = "f_check_id")
	private String checkId; // 项目id

	@Column(name = "f_kqybh")
	private Integer kqybh;

	@Column(name = "f_biz_id")
	private String bizId; // 业务id

	/**
	 * From here on, each boundary is a text column followed by its geometry column, and the two
	 * are mapped independently.
	 */
	@Column(name = "f_red_line_boundary")
	private String redLineBoundary;

	@Column(name = "f_red_line_shape")
	private Geometry redLineShape;

	@Column(name = "f_destory_gzc_boundary")
	private String destoryGZCBoundary;

	@Column(name = "f_destory_gzc_shape")
	private Geometry destoryGZCShape;

	@Column(name = "f_destory_jbnt_boundary")
	private String destoryJBNTBoundary;

	@Column(name = "f_destory_jbnt_shape")
	private Geometry destoryJBNTShape;

	@Column(name = "f_bound_boundary")
	private String boundBoundary;

	@Column(name = "f_bound_shape")
	private Geometry boundShape;

	public String getCreditno() {
		return creditno;
	}

	public void setCreditno(String creditno) {
		this.creditno = creditno;
	}

	public String getXmbh() {
		return xmbh;
	}

	public void setXmbh(String xmbh) {
		this.xmbh = xmbh;
	}


	public String getBoundBoundary() {
		return boundBoundary;
	}

	public void setBoundBoundary(String boundBoundary) {
		this.boundBoundary = boundBoundary;
	}

	public Geometry getBoundShape() {
		return boundShape;
	}

	public void setBoundShape(Geometry boundShape) {
		this.boundShape = boundShape;
	}
	public String getDestoryGZCBoundary() {
		return destoryGZCBoundary;
	}

	public void setDestoryGZCBoundary(String destoryGZCBoundary) {
		this.destoryGZCBoundary = destoryGZCBoundary;
	}

	public Geometry getDestoryGZCShape() {
		return destoryGZCShape;
	}

	public void setDestoryGZCShape(Geometry destoryGZCShape) {
		this.destoryGZCShape = destoryGZCShape;
	}

	public String getDestoryJBNTBoundary() {
		return destoryJBNTBoundary;
	}

	public void setDestoryJBNTBoundary(String destoryJBNTBoundary) {
		this.destoryJBNTBoundary = destoryJBNTBoundary;
	}

	public Geometry getDestoryJBNTShape() {
		return destoryJBNTShape;
	}

	public void setDestoryJBNTShape(Geometry destoryJBNTShape) {
		this.destoryJBNTShape = destoryJBNTShape;
	}

	public String getRedLineBoundary() {
		return redLineBoundary;
	}

	/**
	 * The parameter is named boundary, but only redLineBoundary is assigned; the field boundary
	 * stays unchanged.
	 */
	public void setRedLineBoundary(String boundary) {
		this.redLineBoundary = boundary;
	}

	public Geometry getRedLineShape() {
		return redLineShape;
	}

	public void setRedLineShape(Geometry redLineShape) {
		this.redLineShape = redLineShape;
	}
	
	public Integer getKqybh() {
		return kqybh;
	}

	public void setKqybh(Integer kqybh) {
		this.kqybh = kqybh;
	}

	public String getXzqmc() {
		return xzqmc;
	}

	public void setXzqmc(String xzqmc) {
		this.xzqmc = xzqmc;
	}

	public String getXzqdm() {
		return xzqdm;
	}

	public void setXzqdm(String xzqdm) {
		this.xzqdm = xzqdm;
	}

	/**
	 * Needed because other constructors are declared, so Java adds no default one, and JPA needs a
	 * no-argument constructor to build loaded rows.
	 */
	public TaskBizProject(){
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

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getPrnature() {
		return prnature;
	}

	public void setPrnature(String prnature) {
		this.prnature = prnature;
	}

	public Integer getCybgsjnf() {
		return cybgsjnf;
	}

	public void setCybgsjnf(Integer cybgsjnf) {
		this.cybgsjnf = cybgsjnf;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public String getAgentcom() {
		return agentcom;
	}

	public void setAgentcom(String agentcom) {
		this.agentcom = agentcom;
	}

	public String getProjtype() {
		return projtype;
	}

	public void setProjtype(String projtype) {
		this.projtype = projtype;
	}

	public String getSubmission() {
		return submission;
	}

	public void setSubmission(String submission) {
		this.submission = submission;
	}

	public String getProjslx() {
		return projslx;
	}

	public void setProjslx(String projslx) {
		this.projslx = projslx;
	}

	public String getSsnydyt() {
		return ssnydyt;
	}

	public void setSsnydyt(String ssnydyt) {
		this.ssnydyt = ssnydyt;
	}

	public BigDecimal getXmmj() {
		return xmmj;
	}

	public void setXmmj(BigDecimal xmmj) {
		this.xmmj = xmmj;
	}

	public BigDecimal getZymj() {
		return zymj;
	}

	public void setZymj(BigDecimal zymj) {
		this.zymj = zymj;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getTableid() {
		return tableid;
	}

	public void setTableid(String tableid) {
		this.tableid = tableid;
	}

	public String getUsetype() {
		return usetype;
	}

	public void setUsetype(String usetype) {
		this.usetype = usetype;
	}

	public String getBoundary() {
		return boundary;
	}

	public void setBoundary(String boundary) {
		this.boundary = boundary;
	}

	public Geometry getShape() {
		return shape;
	}

	public void setShape(Geometry shape) {
		this.shape = shape;
	}

	/**
	 * Parameter order is id, tableid, name, xzqmc, usetype, bizId, createtime. The first six are
	 * all Strings, so two swapped arguments still compile and land in the wrong fields.
	 */
	public TaskBizProject(
			String f_id,
			String f_tableid,
			String f_name,
			String f_xzqmc,
			String f_usetype,
			String biz_id,
			Date f_createtime
	)
	{
		id = f_id;
		tableid = f_tableid;
		name = f_name;
		xzqmc = f_xzqmc;
		usetype = f_usetype;
		bizId = biz_id;
		createtime = f_createtime;
	}

	public String getBizId() {
		return bizId;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getSubmitStatus() {
		return submitStatus;
	}

	public void setSubmitStatus(String submitStatus) {
		this.submitStatus = submitStatus;
	}

	public String getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getCheckMessage() {
		return checkMessage;
	}

	public void setCheckMessage(String checkMessage) {
		this.checkMessage = checkMessage;
	}

	public String getCheckId() {
		return checkId;
	}

	public void setCheckId(String checkId) {
		this.checkId = checkId;
	}

	public String getYwid() {
		return ywid;
	}

	public void setYwid(String f_ywid) {
		ywid = f_ywid;
	}

	/**
	 * The three status constructors take 6, 5 and 4 Strings, with the same leading four in the
	 * same order. Every String-only constructor has a different argument count, so the count alone
	 * decides which one runs.
	 */
	public TaskBizProject(
			String f_submit_status,
			String f_check_id,
			String f_check_message,
			String f_check_status,
			String f_usetype,
			String f_prnature
	) {
		submitStatus =f_submit_status;
		checkId = f_check_id;
		checkMessage = f_check_message;
		checkStatus = f_check_status;
		usetype = f_usetype;
		prnature = f_prnature;
	}

	/**
	 * Same as the six-argument form without prnature, which stays null.
	 */
	public TaskBizProject(
			String f_submit_status,
			String f_check_id,
			String f_check_message,
			String f_check_status,
			String f_usetype
	) {
		submitStatus =f_submit_status;
		checkId = f_check_id;
		checkMessage = f_check_message;
		checkStatus = f_check_status;
		usetype = f_usetype;
	}
	/**
	 * Sets only the four status fields; usetype and prnature stay null.
	 */
	public TaskBizProject(
			String f_submit_status,
			String f_check_id,
			String f_check_message,
			String f_check_status
	) {
		submitStatus =f_submit_status;
		checkId = f_check_id;
		checkMessage = f_check_message;
		checkStatus = f_check_status;
	}

	/**
	 * Sets the id alone, leaving every other field null.
	 */
	public TaskBizProject(String id){
		this.id = id;
	}

	/**
	 * Sets id and bizId only; all other fields stay null.
	 */
	public TaskBizProject(String id,String bizId){
		this.id = id;
		this.bizId = bizId;
	}

}
