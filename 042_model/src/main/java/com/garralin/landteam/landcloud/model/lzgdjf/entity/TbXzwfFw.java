/*
 * Maps one row of table tb_xzwf_fw to a JPA entity, giving each persisted field an explicit
 * f_-prefixed column name and a plain getter and setter. The mapping annotations sit on the
 * fields, so the JPA provider reads and writes the fields directly, and the accessors are there
 * for application code and Jackson. Coded values are mostly nullable Integer fields and
 * measurements are nullable Double fields, so an unset value stays null instead of turning into 0.
 * Date fields carry Jackson formats fixed to GMT+8, and the two @Transient fields exist only in
 * memory and JSON.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="tb_xzwf_fw")
public class TbXzwfFw implements GiCrudEntity<String> {
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public Date getFxsj() {
		return fxsj;
	}
	public void setFxsj(Date fxsj) {
		this.fxsj = fxsj;
	}
	public Date getFssj() {
		return fssj;
	}
	public void setFssj(Date fssj) {
		this.fssj = fssj;
	}
	public String getXzqhmc() {
		return xzqhmc;
	}
	public void setXzqhmc(String xzqhmc) {
		this.xzqhmc = xzqhmc;
	}
	public Integer getQtydqk() {
		return qtydqk;
	}
	public void setQtydqk(Integer qtydqk) {
		this.qtydqk = qtydqk;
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
	public String getRequestid() {
		return requestid;
	}
	public void setRequestid(String requestid) {
		this.requestid = requestid;
	}
	public Integer getTbpd() {
		return tbpd;
	}
	public void setTbpd(Integer tbpd) {
		this.tbpd = tbpd;
	}
	public String getShape() {
		return shape;
	}
	public void setShape(String shape) {
		this.shape = shape;
	}
	public Integer getIsdel() {
		return isdel;
	}
	public void setIsdel(Integer isdel) {
		this.isdel = isdel;
	}
	public Integer getIsmian() {
		return ismian;
	}
	public void setIsmian(Integer ismian) {
		this.ismian = ismian;
	}
	public Date getSubmittime() {
		return submittime;
	}
	public void setSubmittime(Date submittime) {
		this.submittime = submittime;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getWrryname() {
		return wrryname;
	}
	public void setWrryname(String wrryname) {
		this.wrryname = wrryname;
	}
	public Integer getSfzglsdw() {
		return sfzglsdw;
	}
	public void setSfzglsdw(Integer sfzglsdw) {
		this.sfzglsdw = sfzglsdw;
	}
	public Integer getCczgqk() {
		return cczgqk;
	}
	public void setCczgqk(Integer cczgqk) {
		this.cczgqk = cczgqk;
	}
	public Integer getSfja() {
		return sfja;
	}
	public void setSfja(Integer sfja) {
		this.sfja = sfja;
	}
	public String getXzcfqt() {
		return xzcfqt;
	}
	public void setXzcfqt(String xzcfqt) {
		this.xzcfqt = xzcfqt;
	}
	public String getHftdymqk() {
		return hftdymqk;
	}
	public void setHftdymqk(String hftdymqk) {
		this.hftdymqk = hftdymqk;
	}
	public Double getHftdymmj() {
		return hftdymmj;
	}
	public void setHftdymmj(Double hftdymmj) {
		this.hftdymmj = hftdymmj;
	}
	public String getCcwfjzmjqk() {
		return ccwfjzmjqk;
	}
	public void setCcwfjzmjqk(String ccwfjzmjqk) {
		this.ccwfjzmjqk = ccwfjzmjqk;
	}
	public Double getCcwfjzmj() {
		return ccwfjzmj;
	}
	public void setCcwfjzmj(Double ccwfjzmj) {
		this.ccwfjzmj = ccwfjzmj;
	}
	public String getMswfjzmjqk() {
		return mswfjzmjqk;
	}
	public void setMswfjzmjqk(String mswfjzmjqk) {
		this.mswfjzmjqk = mswfjzmjqk;
	}
	public Double getMswfjzmj() {
		return mswfjzmj;
	}
	public void setMswfjzmj(Double mswfjzmj) {
		this.mswfjzmj = mswfjzmj;
	}
	public String getMswfsdqk() {
		return mswfsdqk;
	}
	public void setMswfsdqk(String mswfsdqk) {
		this.mswfsdqk = mswfsdqk;
	}
	public Double getMswfsdje() {
		return mswfsdje;
	}
	public void setMswfsdje(Double mswfsdje) {
		this.mswfsdje = mswfsdje;
	}
	public String getFklsqk() {
		return fklsqk;
	}
	public void setFklsqk(String fklsqk) {
		this.fklsqk = fklsqk;
	}
	public Double getFkje() {
		return fkje;
	}
	public void setFkje(Double fkje) {
		this.fkje = fkje;
	}
	public Date getCftzssj() {
		return cftzssj;
	}
	public void setCftzssj(Date cftzssj) {
		this.cftzssj = cftzssj;
	}
	public String getQtbmmc() {
		return qtbmmc;
	}
	public void setQtbmmc(String qtbmmc) {
		this.qtbmmc = qtbmmc;
	}
	public Integer getSfysqtbm() {
		return sfysqtbm;
	}
	public void setSfysqtbm(Integer sfysqtbm) {
		this.sfysqtbm = sfysqtbm;
	}
	public Integer getSfxdcftzs() {
		return sfxdcftzs;
	}
	public void setSfxdcftzs(Integer sfxdcftzs) {
		this.sfxdcftzs = sfxdcftzs;
	}
	public String getLawh() {
		return lawh;
	}
	public void setLawh(String lawh) {
		this.lawh = lawh;
	}
	public Date getLasj() {
		return lasj;
	}
	public void setLasj(Date lasj) {
		this.lasj = lasj;
	}
	public Integer getSfla() {
		return sfla;
	}
	public void setSfla(Integer sfla) {
		this.sfla = sfla;
	}
	public Integer getZzqk() {
		return zzqk;
	}
	public void setZzqk(Integer zzqk) {
		this.zzqk = zzqk;
	}
	public Date getSdsj() {
		return sdsj;
	}
	public void setSdsj(Date sdsj) {
		this.sdsj = sdsj;
	}
	public Integer getSdtzs() {
		return sdtzs;
	}
	public void setSdtzs(Integer sdtzs) {
		this.sdtzs = sdtzs;
	}
	public Double getYjjbntmj() {
		return yjjbntmj;
	}
	public void setYjjbntmj(Double yjjbntmj) {
		this.yjjbntmj = yjjbntmj;
	}
	public Double getGdmj() {
		return gdmj;
	}
	public void setGdmj(Double gdmj) {
		this.gdmj = gdmj;
	}
	public Double getZmj() {
		return zmj;
	}
	public void setZmj(Double zmj) {
		this.zmj = zmj;
	}
	public Integer getZdlx() {
		return zdlx;
	}
	public void setZdlx(Integer zdlx) {
		this.zdlx = zdlx;
	}
	public Integer getSfzdxm() {
		return sfzdxm;
	}
	public void setSfzdxm(Integer sfzdxm) {
		this.sfzdxm = sfzdxm;
	}
	public String getWfzt() {
		return wfzt;
	}
	public void setWfzt(String wfzt) {
		this.wfzt = wfzt;
	}
	public Integer getJsxz() {
		return jsxz;
	}
	public void setJsxz(Integer jsxz) {
		this.jsxz = jsxz;
	}
	public Integer getXsly() {
		return xsly;
	}
	public void setXsly(Integer xsly) {
		this.xsly = xsly;
	}
	public String getWftbbh() {
		return wftbbh;
	}
	public void setWftbbh(String wftbbh) {
		this.wftbbh = wftbbh;
	}
	public Double getTbmj() {
		return tbmj;
	}
	public void setTbmj(Double tbmj) {
		this.tbmj = tbmj;
	}
	public String getXzqdmsys() {
		return xzqdmsys;
	}
	public void setXzqdmsys(String xzqdmsys) {
		this.xzqdmsys = xzqdmsys;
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
	/**
	 * No generation strategy is declared, so the application must assign this String key before
	 * persisting; persisting with a null id fails in JPA.
	 */
	@Id
	@Column(name="f_id")
	private String id;
	/**
	 * Held as a plain String column with no relationship mapping, so JPA does no join, cascade or
	 * existence check on it, and nothing here keeps it consistent with any other table.
	 */
	@Column(name="f_tbid")
	private String tbid;
	@Column(name="f_xzqdmsys")
	private String xzqdmsys;
	@Column(name="f_tbmj")
	private Double tbmj;
	@Column(name="f_wftbbh")
	private String wftbbh;
	/**
	 * A boxed Integer keeps "not yet recorded" (null) separate from code 0, which is a real value;
	 * reading it into an int without a null check throws on unset rows.
	 */
	@Column(name="f_xsly")
	private Integer xsly;//线索来源 0：卫片，1:日常巡查；2：数据接入 ；9：其他
	@Column(name="f_jsxz")
	private Integer jsxz;//建设性质 0：工矿仓储用地  1：商服用地  2：公共管理与公共服务用地 ；3：特殊用地；4：交通运输用地；5：水利设施用地；6：田块内沟渠；7：种植设施；9：其他
	/**
	 * Unlike the neighbouring coded fields, this one stores text codes, so comparisons must use
	 * String equality rather than numeric checks.
	 */
	@Column(name="f_wfzt")
	private String wfzt;//违法状态  WFZT01：正在施工 WFZT02:停工WFZT03:已修建
	@Column(name="f_sfzdxm")
	private Integer sfzdxm;//是否属重点项目 0：否 1：是
	@Column(name="f_zdlx")
	private Integer zdlx;//占地类型 0：国有  1：集体  2：混合
	/**
	 * Areas are nullable Doubles with no unit or range enforced by the mapping, so negative or
	 * missing values reach the database as given.
	 */
	@Column(name="f_zmj")
	private Double zmj;//占地面积
	@Column(name="f_gdmj")
	private Double gdmj;//耕地面积
	@Column(name="f_yjjbntmj")
	private Double yjjbntmj;//一级基本农田面积
	@Column(name="f_sdtzs")
	private Integer sdtzs;//是否下达停止施工通知书：0：没有下达停止施工 1：已下达停止施工 
	/**
	 * The date-only pattern drops the time of day when serialized. An instant at 20:00 UTC becomes
	 * 04:00 the next day in GMT+8, so the JSON shows the following day. Parsing "yyyy-MM-dd" input
	 * yields midnight GMT+8, which is 16:00 UTC on the previous day.
	 */
	@Column(name="f_sdsj")
	@JsonFormat(pattern = "yyyy-MM-dd",timezone="GMT+8")
	private Date sdsj;//下达停止施工通知书时间
	@Column(name="f_zzqk")
	private Integer zzqk;//阻止情况 0：谁也不理 1：让停言停 2：停归停、干归干 3：边阻边建 4：阻而后停 5：已拆除 6：正在拆除
	@Column(name="f_sfla")
	private Integer sfla;//是否立案 0：未立案 1：立案
	@Column(name="f_lasj")
	@JsonFormat(pattern = "yyyy-MM-dd",timezone="GMT+8")
	private Date lasj;//立案时间
	@Column(name="f_lawh")
	private String lawh;//立案文号
	@Column(name="f_sfxdcftzs")
	private Integer sfxdcftzs;//是否下达处罚通知书 0：未下达  1：已下达
	@Column(name="f_sfysqtbm")
	private Integer sfysqtbm;//是否移送其他部门 0：否  1：是
	@Column(name="f_qtbmmc")
	private String qtbmmc;//其他部门名称
	@Column(name="f_cftzssj")
	@JsonFormat(pattern = "yyyy-MM-dd",timezone="GMT+8")
	private Date cftzssj;//处罚通知书时间
	/**
	 * Money and area amounts are Doubles, so binary rounding applies; a value such as 0.1 is
	 * stored only approximately.
	 */
	@Column(name="f_fkje")
	private Double fkje;//罚款金额
	@Column(name="f_fklsqk")
	private String fklsqk;//罚款落实情况
	@Column(name="f_mswfsdje")
	private Double mswfsdje;//没收违法所得(元)金额
	@Column(name="f_mswfsdqk")
	private String mswfsdqk;//没收违法所得(元)落实情况
	@Column(name="f_mswfjzmj")
	private Double mswfjzmj;//没收违法建筑物面积(平方米)
	@Column(name="f_mswfjzmjqk")
	private String mswfjzmjqk;//没收违法建筑物落实情况
	@Column(name="f_ccwfjzmj")
	private Double ccwfjzmj;//查处违法建设面积(平方米)
	@Column(name="f_ccwfjzmjqk")
	private String ccwfjzmjqk;//查处违法建设面积落实情况
	@Column(name="f_hftdymmj")
	private Double hftdymmj;//恢复土地原貌面积(平方米)
	@Column(name="f_hftdymqk")
	private String hftdymqk;//恢复土地原貌落实情况
	@Column(name="f_xzcfqt")
	private String xzcfqt;//其他行政处罚
	@Column(name="f_sfja")
	private Integer sfja;//是否结案
	@Column(name="f_cczgqk")
	private Integer cczgqk;//处置整改情况
	@Column(name="f_sfzglsdw")
	private Integer sfzglsdw;//是否责成有关单位对当事人实施行政处罚
	@Column(name="f_wrryname")
	private String wrryname;//责任人姓名与电话
	@Column(name="f_sign")
	private String sign;//随机标识
	/**
	 * Unlike the date-only fields, this one keeps hours, minutes and seconds in JSON, still
	 * rendered in GMT+8 whatever the server's own zone is.
	 */
	@Column(name="f_submittime")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
	private Date submittime;//提交时间
	@Column(name="f_ismian")
	private Integer ismian;//是否主地块 0:否  1：是
	/**
	 * Deletion is recorded as an ordinary column value, so a row flagged here stays in tb_xzwf_fw,
	 * and a lookup by id still returns it unless the query itself filters on f_isdel.
	 */
	@Column(name="f_isdel")
	private Integer isdel;//是否删除 0:未删除  1：已删除
	/**
	 * The geometry is kept as text with no spatial type mapping, so JPA performs no geometry
	 * validation and stores whatever string it is given.
	 */
	@Column(name="f_shape")
	private String shape;//图斑范围
	@Column(name="f_tbpd")
	private Integer tbpd;// 图斑判读 0:新增违法  1：旧有违法
	@Column(name="f_requestid")
	private String requestid;//办件流程id
	/**
	 * These coordinates are separate columns, and nothing in this entity derives them from shape
	 * or keeps them in step when shape changes.
	 */
	@Column(name="f_centerx")
	private Double centerx;
	@Column(name="f_centery")
	private Double centery;
	@Column(name="f_qtydqk")
	private Integer qtydqk;//其他有待情况 0：补办  1：边拆边补 2：未批先占 3：批少占多
	@Column(name="f_fssj")
	@JsonFormat(pattern = "yyyy-MM-dd",timezone="GMT+8")
	private Date fssj;//发送复垦通知书时间
	@Column(name="f_fxsj")
	@JsonFormat(pattern = "yyyy-MM-dd",timezone="GMT+8")
	private Date fxsj;//发送申请复耕告知书
	@Column(name="f_bz")
	private String bz;//备注
	
	@Transient
	private String xzqhmc;

	/**
	 * Transient here, whereas the TbXzwfTb entity maps a status field to a real f_status column,
	 * so the two same-named properties behave differently on save.
	 */
	@Transient
	private Integer status;
	
}
