/*
 * Maps one row of table tb_xzwf_tb to a JPA entity, with persisted fields tied to f_-prefixed
 * columns and plain getters and setters for each field. It stores area measurements, coordinates
 * and a text geometry, creation and update metadata, and three parallel groups of review columns.
 * Each group holds an opinion code, a reviewer, a timestamp and a note. Several @Transient fields,
 * including a list of TbXzwfFw objects, carry related data in memory and JSON only. They are never
 * written to or loaded from tb_xzwf_tb.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Annotations are on fields, so JPA uses field access and ignores the accessor methods when
 * reading or writing rows.
 */
@Entity
@Table(name="tb_xzwf_tb")
public class TbXzwfTb implements GiCrudEntity<String> {

	/**
	 * No generation strategy is declared, so the String key must be set by the application before
	 * the entity is persisted.
	 */
	@Id
	@Column(name="f_id")
	private String id;
	@Column(name="f_tbbh")
	private String tbbh;
	@Column(name="f_shi")
	private String shi;
	@Column(name="f_tbmj")
	private Double tbmj;
	@Column(name="f_gdmj")
	private Double gdmj;
	@Column(name="f_sfkj")
	private Integer sfkj;
	@Column(name="f_bz")
	private String bz;
	@Column(name="f_xzqdmsys")
	private String xzqdmsys;
	@Column(name="f_shape")
	private String shape;
	/**
	 * Persisted to f_status, unlike the transient status property on TbXzwfFw, so values set here
	 * are saved with the row.
	 */
	@Column(name="f_status")
	private Integer status;
	@Column(name="f_ismycreate")
	private Integer ismycreate;
	/**
	 * Serialized with seconds precision in GMT+8, so a server in another zone still emits GMT+8
	 * wall-clock times.
	 */
	@Column(name="f_createtime")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
	private Date createtime;
	/**
	 * Stored as a boxed Long, so an entity without a recorded user keeps null rather than 0.
	 */
	@Column(name="f_userid")
	private Long userid;
	@Column(name="f_yw")
	private String yw;
	@Column(name="f_centerx")
	private Double centerx;
	@Column(name="f_centery")
	private Double centery;
	@Column(name="f_tbyjjbntmj")
	private Double tbyjjbntmj;
	@Column(name="f_ktzdlmj")
	private Double ktzdlmj;
	@Column(name="f_sffz")
	private Integer sffz;//否否附着于土地上附着物
	@Column(name="f_sjbh")
	private String sjbh;//数据编号
	@Column(name="f_requestid")
	private String requestid;
	@Column(name="f_opuserid")
	private Long opuserid;
	@Column(name="f_updatetime")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
	private Date updatetime;
	/**
	 * A nullable Integer column; an unset value persists as NULL rather than as 0.
	 */
	@Column(name="f_latestapprove")
	private Integer latestapprove;
	/**
	 * Not persisted and not filled on load; it stays null unless code sets it after fetching the
	 * row.
	 */
	@Transient
	private String shiName;
	@Transient
	private String xianName;
	@Transient
	private List<TbXzwfFw> fwList;
	@Transient
	private String dm;
	/**
	 * Transient like fwList; its contents never reach the database and exist only for the lifetime
	 * of this object and its JSON form.
	 */
	@Transient
	private List<String> fwScales;
	/**
	 * Returns the stored list reference itself, so changes made through the returned list also
	 * change this entity's list.
	 */
	public List<String> getFwScales() {
		return fwScales;
	}
	public void setFwScales(List<String> fwScales) {
		this.fwScales = fwScales;
	}
	public String getDm() {
		return dm;
	}
	public void setDm(String dm) {
		this.dm = dm;
	}
	public List<TbXzwfFw> getFwList() {
		return fwList;
	}
	public void setFwList(List<TbXzwfFw> fwList) {
		this.fwList = fwList;
	}
	public String getShiName() {
		return shiName;
	}
	public void setShiName(String shiName) {
		this.shiName = shiName;
	}
	public String getXianName() {
		return xianName;
	}
	public void setXianName(String xianName) {
		this.xianName = xianName;
	}
	public Integer getLatestapprove() {
		return latestapprove;
	}
	public void setLatestapprove(Integer latestapprove) {
		this.latestapprove = latestapprove;
	}
	public Date getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}
	public Long getOpuserid() {
		return opuserid;
	}
	public void setOpuserid(Long opuserid) {
		this.opuserid = opuserid;
	}
	public String getRequestid() {
		return requestid;
	}
	public void setRequestid(String requestid) {
		this.requestid = requestid;
	}
	public String getSjbh() {
		return sjbh;
	}
	public void setSjbh(String sjbh) {
		this.sjbh = sjbh;
	}
	public Integer getSffz() {
		return sffz;
	}
	public void setSffz(Integer sffz) {
		this.sffz = sffz;
	}
	public Double getKtzdlmj() {
		return ktzdlmj;
	}
	public void setKtzdlmj(Double ktzdlmj) {
		this.ktzdlmj = ktzdlmj;
	}
	public Double getTbyjjbntmj() {
		return tbyjjbntmj;
	}
	public void setTbyjjbntmj(Double tbyjjbntmj) {
		this.tbyjjbntmj = tbyjjbntmj;
	}
	public Double getCentery() {
		return centery;
	}
	public void setCentery(Double centery) {
		this.centery = centery;
	}
	public Double getCenterx() {
		return centerx;
	}
	public void setCenterx(Double centerx) {
		this.centerx = centerx;
	}
	public String getYw() {
		return yw;
	}
	public void setYw(String yw) {
		this.yw = yw;
	}
	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public Integer getIsmycreate() {
		return ismycreate;
	}
	public void setIsmycreate(Integer ismycreate) {
		this.ismycreate = ismycreate;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getShape() {
		return shape;
	}
	public void setShape(String shape) {
		this.shape = shape;
	}
	public String getXzqdmsys() {
		return xzqdmsys;
	}
	public void setXzqdmsys(String xzqdmsys) {
		this.xzqdmsys = xzqdmsys;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public Integer getSfkj() {
		return sfkj;
	}
	public void setSfkj(Integer sfkj) {
		this.sfkj = sfkj;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTbbh() {
		return tbbh;
	}
	public void setTbbh(String tbbh) {
		this.tbbh = tbbh;
	}
	public String getShi() {
		return shi;
	}
	public void setShi(String shi) {
		this.shi = shi;
	}
	public Double getTbmj() {
		return tbmj;
	}
	public void setTbmj(Double tbmj) {
		this.tbmj = tbmj;
	}
	public Double getGdmj() {
		return gdmj;
	}
	public void setGdmj(Double gdmj) {
		this.gdmj = gdmj;
	}
	
	/**
	 * This review group shares its shape with the sj- and shengj-prefixed groups below: an Integer
	 * opinion code, a String reviewer, a timestamp and a String note, each nullable and persisted
	 * to its own column.
	 */
	@Column(name="f_xjshyj")
	private Integer xjshyj;//县级审核意见 0:未审核  1：审核通过 2：审核不通过
	@Column(name="f_xjshry")
	private String xjshry;//县级审核人员
	/**
	 * Serialized with a full date-time pattern in GMT+8, matching the other timestamps in the sj-
	 * and shengj-prefixed groups.
	 */
	@Column(name="f_xjshsj")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
	private Date xjshsj;//县级审核时间
	@Column(name="f_xjshbz")
	private String xjshbz;//县级审核不通过备注
	/**
	 * No code list is attached to this opinion field, unlike the xj- and shengj-prefixed ones, so
	 * its allowed values are not fixed by this entity.
	 */
	@Column(name="f_sjshyj")
	private Integer sjshyj;//市级审核意见
	@Column(name="f_sjshry")
	private String sjshry;//市级审核人员
	@Column(name="f_sjshsj")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
	private Date sjshsj;//市级审核时间
	@Column(name="f_sjshbz")
	private String sjshbz;//市级审核不通过备注
	
	/**
	 * Mapped independently of the other two review groups, so nothing here requires one level to
	 * be filled before another.
	 */
	@Column(name="f_shengjshyj")
	private Integer shengjshyj;//省级审核意见 0:未审核  1：审核通过 2：审核不通过
	@Column(name="f_shengjshry")
	private String shengjshry;//省级审核人员
	@Column(name="f_shengjshsj")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
	private Date shengjshsj;//省级审核时间
	@Column(name="f_shengjshbz")
	private String shengjshbz;//省级审核不通过备注
	
	public String getShengjshbz() {
		return shengjshbz;
	}
	public void setShengjshbz(String shengjshbz) {
		this.shengjshbz = shengjshbz;
	}
	public Date getShengjshsj() {
		return shengjshsj;
	}
	public void setShengjshsj(Date shengjshsj) {
		this.shengjshsj = shengjshsj;
	}
	public String getShengjshry() {
		return shengjshry;
	}
	public void setShengjshry(String shengjshry) {
		this.shengjshry = shengjshry;
	}
	public Integer getShengjshyj() {
		return shengjshyj;
	}
	public void setShengjshyj(Integer shengjshyj) {
		this.shengjshyj = shengjshyj;
	}
	public String getSjshbz() {
		return sjshbz;
	}
	public void setSjshbz(String sjshbz) {
		this.sjshbz = sjshbz;
	}
	public Date getSjshsj() {
		return sjshsj;
	}
	public void setSjshsj(Date sjshsj) {
		this.sjshsj = sjshsj;
	}
	public String getSjshry() {
		return sjshry;
	}
	public void setSjshry(String sjshry) {
		this.sjshry = sjshry;
	}
	public Integer getSjshyj() {
		return sjshyj;
	}
	public void setSjshyj(Integer sjshyj) {
		this.sjshyj = sjshyj;
	}
	public String getXjshbz() {
		return xjshbz;
	}
	public void setXjshbz(String xjshbz) {
		this.xjshbz = xjshbz;
	}
	public Date getXjshsj() {
		return xjshsj;
	}
	public void setXjshsj(Date xjshsj) {
		this.xjshsj = xjshsj;
	}
	public String getXjshry() {
		return xjshry;
	}
	public void setXjshry(String xjshry) {
		this.xjshry = xjshry;
	}
	public Integer getXjshyj() {
		return xjshyj;
	}
	public void setXjshyj(Integer xjshyj) {
		this.xjshyj = xjshyj;
	}
	
	@Column(name="f_fldm")
	private String fldm;//分类代码
	public String getFldm() {
		return fldm;
	}
	public void setFldm(String fldm) {
		this.fldm = fldm;
	}
	
	/**
	 * Persisted as text, while TbXzwfFw keeps its tbpd value as an Integer code, so the two
	 * entities store this kind of value in different types.
	 */
	@Column(name="f_tbpdstr")
	private String tbpdstr;//图斑判读
	public String getTbpdstr() {
		return tbpdstr;
	}
	public void setTbpdstr(String tbpdstr) {
		this.tbpdstr = tbpdstr;
	}
	public String getTbpdval() {
		return tbpdval;
	}
	public void setTbpdval(String tbpdval) {
		this.tbpdval = tbpdval;
	}

	/**
	 * Transient despite sitting beside the persisted tbpdstr, so anything placed here is lost when
	 * the entity is saved and reloaded.
	 */
	@Transient
	private String tbpdval;
	
}
