/*
 * Persistent JPA entity mapped to table tbtsk_task_ntzy_project_history, with one row per instance
 * keyed by the String column f_id. It holds only state: plain fields mapped column by column, five
 * JTS Geometry columns that each sit beside a String boundary column, and one transient count that
 * lives only in memory. Every accessor reads or writes its field directly, with no checks or
 * conversion, so nulls and any values pass through unchanged. The seven-argument constructor fills
 * a subset of fields and leaves all the others null.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.locationtech.jts.geom.Geometry;
import org.springframework.format.annotation.DateTimeFormat;

@Entity
@Table(name = "tbtsk_task_ntzy_project_history")
public class TbBizProjectHistory implements GiCrudEntity<String> {
	/**
	 * Fixes the version number that Java serialization checks when instances of this class are
	 * serialized and read back.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "f_id")
	private String id;

	@Column(name = "f_name")
	private String name;

	@Column(name = "f_rank")
	private String rank;

	@Column(name = "f_prnature")
	private String prnature;

	/**
	 * cybgsjnf is an Integer wrapper, so a NULL column reads back as null, and unboxing that value
	 * to int throws NullPointerException.
	 */
	@Column(name = "f_cybgsjnf")
	private Integer cybgsjnf;

	@Column(name = "f_createtime")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	private Date createtime;

	@Column(name = "f_agentcom")
	private String agentcom;

	@Column(name = "f_projtype")
	private String projtype;

	@Column(name = "f_submission")
	private String submission;

	@Column(name = "f_projslx")
	private String projslx;

	@Column(name = "f_ssnydyt")
	private String ssnydyt;

	/**
	 * xmmj and zymj use BigDecimal, which keeps decimal digits exactly. The later Double columns,
	 * such as lsydmj, hold binary floating-point values that can carry rounding error, so
	 * combining the two kinds needs an explicit conversion.
	 */
	@Column(name = "f_xmmj")
	private BigDecimal xmmj;

	@Column(name = "f_zymj")
	private BigDecimal zymj;

	@Column(name = "f_bz")
	private String bz;

	/**
	 * tableid maps to f_tableid and is a different field from tableId, which maps to f_table_name.
	 * The two differ only by letter case, so getTableid and getTableId read separate columns.
	 */
	@Column(name = "f_tableid")
	private String tableid;

	@Column(name = "f_xzqmc")
	private String xzqmc;
	
	@Column(name = "f_xzqdm")
	private String xzqdm;

	@Column(name = "f_usetype")
	private String usetype;

	@Column(name = "f_boundary")
	private String boundary;

	@Transient
	private Integer count;

	/**
	 * JPA has no standard mapping for a JTS Geometry, so reading and writing this column depends
	 * on spatial support in the persistence provider. setShape does not touch boundary, and
	 * setBoundary does not touch shape, so callers must keep the pair consistent.
	 */
	@Column(name = "f_shape")
	private Geometry shape;

	@Column(name = "f_submit_status")
	private String submitStatus;
	
	@Column(name = "f_check_status")
	private String checkStatus;
	
	/**
	 * checkTime is a String, so neither date annotation applies to it. Its text format is whatever
	 * the writer stored, and comparisons between values are lexical, not chronological.
	 */
	@Column(name = "f_check_time")
	private String checkTime;
	
	@Column(name = "f_check_message")
	private String checkMessage;
	
	@Column(name = "f_check_id")
	private String checkId;

    @Column(name = "f_biz_id")
    private String bizId;
    
    /**
     * The field is named tableId, but the column is f_table_name, not f_tableid.
     */
    @Column(name = "f_table_name")
	private String tableId;

	@Column(name = "f_kqybh")
	private Integer kqybh;

	/**
	 * The underscored field names carry into the accessor names, so bean-based tools see
	 * properties such as red_line_boundary, unlike the camelCase boundBoundary further down.
	 */
	@Column(name = "f_red_line_boundary")
	private String red_line_boundary;

	@Column(name = "f_red_line_shape")
	private Geometry red_line_shape;

	@Column(name = "f_creditno")
	private String creditno;

	@Column(name = "f_destory_gzc_boundary")
	private String destory_gzc_boundary;

	@Column(name = "f_destory_gzc_shape")
	private Geometry destory_gzc_shape;

	@Column(name = "f_destory_jbnt_boundary")
	private String destory_jbnt_boundary;

	@Column(name = "f_destory_jbnt_shape")
	private Geometry destory_jbnt_shape;

	@Column(name = "f_ywid")
	private String ywid;

	@Column(name = "f_xmwz")
	private String xmwz;

	/**
	 * These Double columns may be null, and unboxing a null value into a primitive double throws
	 * NullPointerException.
	 */
	@Column(name = "f_lsydmj")
	private Double lsydmj;

	@Column(name = "f_zjbntmj")
	private Double zjbntmj;

	@Column(name = "f_sysjq")
	private String sysjq;

	@Column(name = "f_sysjz")
	private String sysjz;

	@Column(name = "f_pzsj")
	private String pzsj;

	@Column(name = "f_jcyscbh")
	private String jcyscbh;

	/**
	 * sfzyjbnt is a String, while the similarly named sfzjbnt declared below is an Integer, so the
	 * two accept and compare values differently.
	 */
	@Column(name = "f_sfzyjbnt")
	private String sfzyjbnt;

	@Column(name = "f_bgcshrq")
	private String bgcshrq;

	@Column(name = "f_ydwz")
	private String ydwz;

	@Column(name = "f_ydzgm")
	private String ydzgm;

	@Column(name = "f_synydmj")
	private Double synydmj;

	@Column(name = "f_bgqk")
	private String bgqk;

	@Column(name = "f_scsjq")
	private String scsjq;

	@Column(name = "f_scsjz")
	private String scsjz;

	@Column(name = "f_zy_xj")
	private Double zy_xj;

	@Column(name = "f_bh_xj")
	private Double bh_xj;

	@Column(name = "f_bgcsrk")
	private String bgcsrk;

	@Column(name = "f_sfzjbnt")
	private Integer sfzjbnt;

	@Column(name = "f_xmtydm")
	private String xmtydm;

	@Column(name = "f_sfkqx")
	private String sfkqx;

	@Column(name = "f_newid")
	private String newid;

	@Column(name = "f_zxzqdm")
	private String zxzqdm;

	@Column(name = "f_cxzqmc")
	private String cxzqmc;

	/**
	 * boundBoundary and boundShape follow the same pairing as boundary and shape: each setter
	 * changes only its own field.
	 */
	@Column(name = "f_bound_boundary")
	private String boundBoundary;

	@Column(name = "f_bound_shape")
	private Geometry boundShape;

	@Column(name = "f_xmyt")
	private String xmyt;

	@Column(name = "f_sfonemj")
	private Double sfonemj;

	@Column(name = "f_zygdmj")
	private Double zygdmj;

	@Column(name = "f_phgzcmj")
	private Double phgzcmj;

	@Column(name = "f_xmbh")
	private String xmbh;
	
	/**
	 * java.lang.String here is the same type as the plain String used by the other accessors.
	 */
	public java.lang.String getXmbh() {
		return xmbh;
	}

	public void setXmbh(java.lang.String xmbh) {
		this.xmbh = xmbh;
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
	 * JPA requires this no-argument constructor. Every field starts as null.
	 */
	public TbBizProjectHistory() {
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
	 * The parameter order (id, tableid, name, xzqmc, usetype, bizId, createtime) differs from the
	 * field order, so positional arguments are easy to swap. This constructor sets tableid, not
	 * tableId. For example, new TbBizProjectHistory("a", "t", ...) makes getTableid() return "t"
	 * while getTableId() stays null, and count and every other field also stay null.
	 */
	public TbBizProjectHistory(String id, String tableid, String name, String xzqmc, String usetype, String bizId, Date createtime) {
		super();
		this.id = id;
		this.tableid = tableid;
		this.name = name;
		this.xzqmc = xzqmc;
		this.usetype = usetype;
		this.bizId = bizId;
		this.createtime = createtime;
	}

	public String getBizId() {
		return bizId;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	/**
	 * getCount returns only what setCount last stored on this same object. It never reflects the
	 * database.
	 */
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

	public Integer getKqybh() {
		return kqybh;
	}

	public void setKqybh(Integer kqybh) {
		this.kqybh = kqybh;
	}

	/**
	 * Returns the f_table_name value. It is not the f_tableid value that getTableid returns.
	 */
	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getRed_line_boundary() {
		return red_line_boundary;
	}

	public void setRed_line_boundary(String red_line_boundary) {
		this.red_line_boundary = red_line_boundary;
	}

	public Geometry getRed_line_shape() {
		// Returns the field itself, so changes made to the Geometry object also change this
		// entity's state.
		return red_line_shape;
	}

	public void setRed_line_shape(Geometry red_line_shape) {
		this.red_line_shape = red_line_shape;
	}

	public String getCreditno() {
		return creditno;
	}

	public void setCreditno(String creditno) {
		this.creditno = creditno;
	}

	public String getDestory_gzc_boundary() {
		return destory_gzc_boundary;
	}

	public void setDestory_gzc_boundary(String destory_gzc_boundary) {
		this.destory_gzc_boundary = destory_gzc_boundary;
	}

	public Geometry getDestory_gzc_shape() {
		return destory_gzc_shape;
	}

	public void setDestory_gzc_shape(Geometry destory_gzc_shape) {
		this.destory_gzc_shape = destory_gzc_shape;
	}

	public String getDestory_jbnt_boundary() {
		return destory_jbnt_boundary;
	}

	public void setDestory_jbnt_boundary(String destory_jbnt_boundary) {
		this.destory_jbnt_boundary = destory_jbnt_boundary;
	}

	public Geometry getDestory_jbnt_shape() {
		return destory_jbnt_shape;
	}

	public void setDestory_jbnt_shape(Geometry destory_jbnt_shape) {
		this.destory_jbnt_shape = destory_jbnt_shape;
	}

	public String getYwid() {
		return ywid;
	}

	public void setYwid(String ywid) {
		this.ywid = ywid;
	}

	public String getXmwz() {
		return xmwz;
	}

	public void setXmwz(String xmwz) {
		this.xmwz = xmwz;
	}

	public Double getLsydmj() {
		return lsydmj;
	}

	public void setLsydmj(Double lsydmj) {
		this.lsydmj = lsydmj;
	}

	public Double getZjbntmj() {
		return zjbntmj;
	}

	public void setZjbntmj(Double zjbntmj) {
		this.zjbntmj = zjbntmj;
	}

	public String getSysjq() {
		return sysjq;
	}

	public void setSysjq(String sysjq) {
		this.sysjq = sysjq;
	}

	public String getSysjz() {
		return sysjz;
	}

	public void setSysjz(String sysjz) {
		this.sysjz = sysjz;
	}

	public String getPzsj() {
		return pzsj;
	}

	public void setPzsj(String pzsj) {
		this.pzsj = pzsj;
	}

	public String getJcyscbh() {
		return jcyscbh;
	}

	public void setJcyscbh(String jcyscbh) {
		this.jcyscbh = jcyscbh;
	}

	public String getSfzyjbnt() {
		return sfzyjbnt;
	}

	public void setSfzyjbnt(String sfzyjbnt) {
		this.sfzyjbnt = sfzyjbnt;
	}

	public String getBgcshrq() {
		return bgcshrq;
	}

	public void setBgcshrq(String bgcshrq) {
		this.bgcshrq = bgcshrq;
	}

	public String getYdwz() {
		return ydwz;
	}

	public void setYdwz(String ydwz) {
		this.ydwz = ydwz;
	}

	public String getYdzgm() {
		return ydzgm;
	}

	public void setYdzgm(String ydzgm) {
		this.ydzgm = ydzgm;
	}

	public Double getSynydmj() {
		return synydmj;
	}

	public void setSynydmj(Double synydmj) {
		this.synydmj = synydmj;
	}

	public String getBgqk() {
		return bgqk;
	}

	public void setBgqk(String bgqk) {
		this.bgqk = bgqk;
	}

	public String getScsjq() {
		return scsjq;
	}

	public void setScsjq(String scsjq) {
		this.scsjq = scsjq;
	}

	public String getScsjz() {
		return scsjz;
	}

	public void setScsjz(String scsjz) {
		this.scsjz = scsjz;
	}

	public Double getZy_xj() {
		return zy_xj;
	}

	public void setZy_xj(Double zy_xj) {
		this.zy_xj = zy_xj;
	}

	public Double getBh_xj() {
		return bh_xj;
	}

	public void setBh_xj(Double bh_xj) {
		this.bh_xj = bh_xj;
	}

	public String getBgcsrk() {
		return bgcsrk;
	}

	public void setBgcsrk(String bgcsrk) {
		this.bgcsrk = bgcsrk;
	}

	public Integer getSfzjbnt() {
		return sfzjbnt;
	}

	public void setSfzjbnt(Integer sfzjbnt) {
		this.sfzjbnt = sfzjbnt;
	}

	public String getXmtydm() {
		return xmtydm;
	}

	public void setXmtydm(String xmtydm) {
		this.xmtydm = xmtydm;
	}

	public String getSfkqx() {
		return sfkqx;
	}

	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}

	public String getNewid() {
		return newid;
	}

	public void setNewid(String newid) {
		this.newid = newid;
	}

	public String getZxzqdm() {
		return zxzqdm;
	}

	public void setZxzqdm(String zxzqdm) {
		this.zxzqdm = zxzqdm;
	}

	public String getCxzqmc() {
		return cxzqmc;
	}

	public void setCxzqmc(String cxzqmc) {
		this.cxzqmc = cxzqmc;
	}

	/**
	 * Returns the String stored in f_bound_boundary. It is not derived from boundShape.
	 */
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

	public String getXmyt() {
		return xmyt;
	}

	public void setXmyt(String xmyt) {
		this.xmyt = xmyt;
	}

	public Double getSfonemj() {
		return sfonemj;
	}

	public void setSfonemj(Double sfonemj) {
		this.sfonemj = sfonemj;
	}

	public Double getZygdmj() {
		return zygdmj;
	}

	public void setZygdmj(Double zygdmj) {
		this.zygdmj = zygdmj;
	}

	public Double getPhgzcmj() {
		return phgzcmj;
	}

	public void setPhgzcmj(Double phgzcmj) {
		this.phgzcmj = phgzcmj;
	}
}
