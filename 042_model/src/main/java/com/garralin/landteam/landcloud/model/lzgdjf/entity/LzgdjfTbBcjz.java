/*
 * Maps one row of table tb_lzgdjf_tb_bcjz to a JPA entity keyed by the string column f_id, with
 * plain getters, setters and two constructors. Scalar columns are held in wrapper types, so any of
 * them can be null when the column is. Two Date fields carry a Jackson date format, while the
 * other time columns are kept as plain strings. Two lazily loaded one-to-many sets reach rows of
 * LzgdjfFw and TbtskApproveRecord through their f_tbid column, which holds this row's f_id.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The class overrides neither equals nor hashCode, so two instances holding the same f_id are
 * different elements when placed in a Set.
 */
@Entity
@Table(name = "tb_lzgdjf_tb_bcjz")
public class LzgdjfTbBcjz implements GiCrudEntity<String> {

	/**
	 * There is no generation annotation on the key, so the caller must assign id before the entity
	 * is persisted.
	 */
	@Id
	@Column(name = "f_id")
	private String id;

	@Column(name = "f_tbbh")
	private String tbbh;
	
	@Column(name = "f_fwzl")
	private String fwzl;

	/**
	 * Double rather than double, so a null area in the column stays null; unboxing it into a
	 * primitive throws NullPointerException.
	 */
	@Column(name = "f_tbmj")
	private Double tbmj;

	// 0-未复核，1-复核，通过-2，未通过-3
	@Column(name = "f_sffz")
	private Integer sffz;

	@Column(name = "f_bizid")
	private String bizId;

	@Column(name = "f_xzqdmsys")
	private String xzqdmsys;

	@Column(name = "f_status")
	private Integer status;

	@Column(name = "f_reject")
	private Integer reject;

	// 是否是我创建
	@Column(name = "f_ismycreate")
	private Integer ismycreate;

	@Column(name = "f_sjpc")
	private String sjpc;

	/**
	 * Creation, update, submit and delete times are stored as strings, so no parsing or format
	 * checking happens here and any ordering of them is text ordering.
	 */
	@Column(name = "f_createtime")
	private String createTime;

	@Column(name = "f_userid")
	private String userId;
	
	// -1:未匹配 其他 匹配成功
	@Column(name = "f_mpjg")
	private Integer mpjg;

	@Column(name = "f_sign")
	private String sign;

	@Column(name = "f_bzqczzfwyy")
	private String bzqczzfwyy;

	@Column(name = "f_shape")
	private String shape;

	@Column(name = "f_requestid")
	private String requestid;

	@Column(name = "f_xzqdm")
	private String xzqdm;

	@Column(name = "f_updatetime")
	private String updatetime;

	@Column(name = "f_sjbh")
	private String sjbh;

	@Column(name = "f_type")
	private String type; 

	@Column(name = "f_submittime")
	private String submittime;

	@Column(name = "f_hsjg")
	private String hsjg;

	@Column(name = "f_hssm")
	private String hssm;

	@Column(name = "f_xzqmc")
	private String xzqmc;

	@Column(name = "f_pddlmc")
	private String pddlmc;

	@Column(name = "f_gddlmc")
	private String gddlmc;

	@Column(name = "f_yxtzdm")
	private String yxtzdm;

	// 最新审批意见分组状态 0 0b00 - 未审批过 1 0b01 - 通过 2 0b10 - 不通过 3 0b11 - 同时存在
	@Column(name = "f_latest_approve_opinion")
	private Integer approveOpinion;
	
	/**
	 * The join column f_tbid lives in the LzgdjfFw table and points back to this row's f_id; the
	 * set is fetched on first access, which needs an open persistence context.
	 */
	@OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name = "f_tbid", referencedColumnName = "f_id")
	private Set<LzgdjfFw> lzgdjfFwList;
	
	/**
	 * Approval records are linked by the same f_tbid column to f_id and are also fetched lazily,
	 * on first access.
	 */
	@OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name = "f_tbid", referencedColumnName = "f_id")
	private Set<TbtskApproveRecord> tbtskApproveRecordList;
	
	// f_hbsjtb  红标上级图斑 对应的数据编号
	@Column(name = "f_hbsjtb")
	private String hbsjtb;

	// f_sjwp  上级外拍 - 对应的数据编号
	@Column(name = "f_sjwp")
	private String sjwp;
	
	// f_wpnf  外拍年份
	@Column(name = "f_wpnf")
	private String wpnf;

	// f_sjxz  上级下传
	@Column(name = "f_sjxz")
	private String sjxz;

	// f_jrsh  是否需要将该图斑加入省厅复核
	@Column(name = "f_jrsh")
	private Integer jrsh;

	// f_kfqmp  开发区新增是否匹配
	@Column(name = "f_kfqmp")
	private Integer kfqmp;

	// 补充说明
	@Column(name = "f_bcsm")
	private String bcsm;

	// 建设类型
	@Column(name = "f_jslx")
	private String jslx;
	
	@Column(name = "f_nxzdm")
	private String nxzdm; 
	
	@Column(name = "f_dcxf")
	private String dcxf; 

	// 分组标志
	@Column(name = "f_group")
	private Integer group;

	// 分组人员
	@Column(name = "f_groupuid")
	private Long groupuid;

	// 分组时间
	@Column(name = "f_grouptime")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
	protected Date grouptime;

	// 是否流转标志
	@Column(name = "f_sflz")
	private Integer sflz;

	// 流转人员
	@Column(name = "f_lzruid")
	private Long lzruid;

	// 流转时间
	@Column(name = "f_lztime")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
	protected Date lztime;

	@Column(name = "f_relateid")
	private String relateid;
	
	// 日志流转同步入库数据的标识
	@Column(name = "f_isnync")
	private Integer isnync;

	// 删除标志
    @Column(name = "f_isdel")
    private String isdel;
    
    // 删除时间
    @Column(name = "f_deltime")
    private String deltime;
    
	// 删除人员
	@Column(name = "f_del_userid")
	private String delUserid;

	/**
	 * Returns the key exactly as assigned; it is null on an instance made by the no-arg
	 * constructor until setId is called.
	 */
	public String getId() {
		return id;
	}

	public String getTbbh() {
		return tbbh;
	}

	public String getFwzl() {
		return fwzl;
	}

	public Double getTbmj() {
		return tbmj;
	}

	public Integer getSffz() {
		return sffz;
	}

	public String getBizId() {
		return bizId;
	}

	public String getXzqdmsys() {
		return xzqdmsys;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getReject() {
		return reject;
	}

	public Integer getIsmycreate() {
		return ismycreate;
	}

	public String getSjpc() {
		return sjpc;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getUserId() {
		return userId;
	}

	public Integer getMpjg() {
		return mpjg;
	}

	public String getSign() {
		return sign;
	}

	public String getBzqczzfwyy() {
		return bzqczzfwyy;
	}

	public String getShape() {
		return shape;
	}

	public String getRequestid() {
		return requestid;
	}

	public String getXzqdm() {
		return xzqdm;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String getSjbh() {
		return sjbh;
	}

	public String getType() {
		return type;
	}

	public String getSubmittime() {
		return submittime;
	}

	public String getHsjg() {
		return hsjg;
	}

	public String getHssm() {
		return hssm;
	}

	public String getXzqmc() {
		return xzqmc;
	}

	public String getPddlmc() {
		return pddlmc;
	}

	public String getGddlmc() {
		return gddlmc;
	}

	public String getYxtzdm() {
		return yxtzdm;
	}

	/**
	 * Holds the bit flags described on the field, so callers test it with a mask, for example
	 * (value & 2) != 0 for a failing opinion; a null value must be checked first or unboxing
	 * throws.
	 */
	public Integer getApproveOpinion() {
		return approveOpinion;
	}

	/**
	 * Returns the mapped set itself, not a copy; on a detached entity the first access to an
	 * unloaded set fails instead of querying.
	 */
	public Set<LzgdjfFw> getLzgdjfFwList() {
		return lzgdjfFwList;
	}

	public Set<TbtskApproveRecord> getTbtskApproveRecordList() {
		return tbtskApproveRecordList;
	}

	public String getHbsjtb() {
		return hbsjtb;
	}

	public String getSjwp() {
		return sjwp;
	}

	public String getWpnf() {
		return wpnf;
	}

	public String getSjxz() {
		return sjxz;
	}

	public Integer getJrsh() {
		return jrsh;
	}

	public Integer getKfqmp() {
		return kfqmp;
	}

	public String getBcsm() {
		return bcsm;
	}

	public String getJslx() {
		return jslx;
	}

	public String getNxzdm() {
		return nxzdm;
	}

	public String getDcxf() {
		return dcxf;
	}

	public Integer getGroup() {
		return group;
	}

	public Long getGroupuid() {
		return groupuid;
	}

	/**
	 * Returns the stored Date reference, so changing the returned object changes this entity's
	 * value too.
	 */
	public Date getGrouptime() {
		return grouptime;
	}

	public Integer getSflz() {
		return sflz;
	}

	public Long getLzruid() {
		return lzruid;
	}

	public Date getLztime() {
		return lztime;
	}

	public String getRelateid() {
		return relateid;
	}
	public Integer getIsnync() {
		return isnync;
	}

	public String getIsdel() {
		return isdel;
	}

	public String getDeltime() {
		return deltime;
	}

	public String getDelUserid() {
		return delUserid;
	}

	/**
	 * The JPA specification does not allow the key of a managed entity to change, so this is meant
	 * for new instances only.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setTbbh(String tbbh) {
		this.tbbh = tbbh;
	}

	public void setFwzl(String fwzl) {
		this.fwzl = fwzl;
	}

	public void setTbmj(Double tbmj) {
		this.tbmj = tbmj;
	}

	/**
	 * Takes the review state as an Integer with no range check, so any value, including null, is
	 * stored as given.
	 */
	public void setSffz(Integer sffz) {
		this.sffz = sffz;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public void setXzqdmsys(String xzqdmsys) {
		this.xzqdmsys = xzqdmsys;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setReject(Integer reject) {
		this.reject = reject;
	}

	public void setIsmycreate(Integer ismycreate) {
		this.ismycreate = ismycreate;
	}

	public void setSjpc(String sjpc) {
		this.sjpc = sjpc;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setMpjg(Integer mpjg) {
		this.mpjg = mpjg;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setBzqczzfwyy(String bzqczzfwyy) {
		this.bzqczzfwyy = bzqczzfwyy;
	}

	public void setShape(String shape) {
		this.shape = shape;
	}

	public void setRequestid(String requestid) {
		this.requestid = requestid;
	}

	public void setXzqdm(String xzqdm) {
		this.xzqdm = xzqdm;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public void setSjbh(String sjbh) {
		this.sjbh = sjbh;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSubmittime(String submittime) {
		this.submittime = submittime;
	}

	public void setHsjg(String hsjg) {
		this.hsjg = hsjg;
	}

	public void setHssm(String hssm) {
		this.hssm = hssm;
	}

	public void setXzqmc(String xzqmc) {
		this.xzqmc = xzqmc;
	}

	public void setPddlmc(String pddlmc) {
		this.pddlmc = pddlmc;
	}

	public void setGddlmc(String gddlmc) {
		this.gddlmc = gddlmc;
	}

	public void setYxtzdm(String yxtzdm) {
		this.yxtzdm = yxtzdm;
	}

	/**
	 * Combines the two bits from the field comment, so an entity that has both a passing and a
	 * failing opinion stores 1 | 2 = 3.
	 */
	public void setApproveOpinion(Integer approveOpinion) {
		this.approveOpinion = approveOpinion;
	}

	/**
	 * Stores the caller's set by reference; later changes to that set are seen by this entity.
	 */
	public void setLzgdjfFwList(Set<LzgdjfFw> lzgdjfFwList) {
		this.lzgdjfFwList = lzgdjfFwList;
	}

	public void setTbtskApproveRecordList(Set<TbtskApproveRecord> tbtskApproveRecordList) {
		this.tbtskApproveRecordList = tbtskApproveRecordList;
	}

	public void setHbsjtb(String hbsjtb) {
		this.hbsjtb = hbsjtb;
	}

	public void setSjwp(String sjwp) {
		this.sjwp = sjwp;
	}

	public void setWpnf(String wpnf) {
		this.wpnf = wpnf;
	}

	public void setSjxz(String sjxz) {
		this.sjxz = sjxz;
	}

	public void setJrsh(Integer jrsh) {
		this.jrsh = jrsh;
	}

	public void setKfqmp(Integer kfqmp) {
		this.kfqmp = kfqmp;
	}

	public void setBcsm(String bcsm) {
		this.bcsm = bcsm;
	}

	public void setJslx(String jslx) {
		this.jslx = jslx;
	}

	public void setNxzdm(String nxzdm) {
		this.nxzdm = nxzdm;
	}

	public void setDcxf(String dcxf) {
		this.dcxf = dcxf;
	}

	public void setGroup(Integer group) {
		this.group = group;
	}

	public void setGroupuid(Long groupuid) {
		this.groupuid = groupuid;
	}

	/**
	 * Jackson uses this pattern and the GMT+8 zone when reading JSON into the field, so
	 * "2024-01-05 08:00:00" in JSON becomes that wall-clock time in GMT+8.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
	public void setGrouptime(Date grouptime) {
		this.grouptime = grouptime;
	}

	public void setSflz(Integer sflz) {
		this.sflz = sflz;
	}

	public void setLzruid(Long lzruid) {
		this.lzruid = lzruid;
	}

	/**
	 * Same pattern and zone as grouptime, applied when JSON is read into lztime.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
	public void setLztime(Date lztime) {
		this.lztime = lztime;
	}

	public void setRelateid(String relateid) {
		this.relateid = relateid;
	}

	public void setIsnync(Integer isnync) {
		this.isnync = isnync;
	}

	/**
	 * The delete flag is a String, unlike the Integer flags elsewhere, so callers compare it as
	 * text.
	 */
	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}

	public void setDeltime(String deltime) {
		this.deltime = deltime;
	}

	public void setDelUserid(String delUserid) {
		this.delUserid = delUserid;
	}

	/**
	 * Sets every field from its argument in declaration order with no checks, so null or
	 * inconsistent values are stored as given and both sets are kept by reference.
	 */
	public LzgdjfTbBcjz(String id, String tbbh, String fwzl, Double tbmj, Integer sffz, String bizId,
			String xzqdmsys, Integer status, Integer reject, Integer ismycreate, String sjpc, String createTime,
			String userId, Integer mpjg, String sign, String bzqczzfwyy, String shape, String requestid, String xzqdm,
			String updatetime, String sjbh, String type, String submittime, String hsjg, String hssm, String xzqmc,
			String pddlmc, String gddlmc, String yxtzdm, Integer approveOpinion,
			Set<LzgdjfFw> lzgdjfFwList, Set<TbtskApproveRecord> tbtskApproveRecordList, String hbsjtb, String sjwp,
			String wpnf, String sjxz, Integer jrsh, Integer kfqmp, String bcsm, String jslx, String nxzdm, String dcxf,
			Integer group, Long groupuid, Date grouptime, Integer sflz, Long lzruid, Date lztime, String relateid,
			Integer isnync, String isdel, String deltime, String delUserid) {
		this.id = id;
		this.tbbh = tbbh;
		this.fwzl = fwzl;
		this.tbmj = tbmj;
		this.sffz = sffz;
		this.bizId = bizId;
		this.xzqdmsys = xzqdmsys;
		this.status = status;
		this.reject = reject;
		this.ismycreate = ismycreate;
		this.sjpc = sjpc;
		this.createTime = createTime;
		this.userId = userId;
		this.mpjg = mpjg;
		this.sign = sign;
		this.bzqczzfwyy = bzqczzfwyy;
		this.shape = shape;
		this.requestid = requestid;
		this.xzqdm = xzqdm;
		this.updatetime = updatetime;
		this.sjbh = sjbh;
		this.type = type;
		this.submittime = submittime;
		this.hsjg = hsjg;
		this.hssm = hssm;
		this.xzqmc = xzqmc;
		this.pddlmc = pddlmc;
		this.gddlmc = gddlmc;
		this.yxtzdm = yxtzdm;
		this.approveOpinion = approveOpinion;
		// The two related sets are assigned like any other field; nothing here ties their f_tbid
		// values to the id argument.
		this.lzgdjfFwList = lzgdjfFwList;
		this.tbtskApproveRecordList = tbtskApproveRecordList;
		this.hbsjtb = hbsjtb;
		this.sjwp = sjwp;
		this.wpnf = wpnf;
		this.sjxz = sjxz;
		this.jrsh = jrsh;
		this.kfqmp = kfqmp;
		this.bcsm = bcsm;
		this.jslx = jslx;
		this.nxzdm = nxzdm;
		this.dcxf = dcxf;
		this.group = group;
		this.groupuid = groupuid;
		this.grouptime = grouptime;
		this.sflz = sflz;
		this.lzruid = lzruid;
		this.lztime = lztime;
		this.relateid = relateid;
		this.isnync = isnync;
		this.isdel = isdel;
		this.deltime = deltime;
		this.delUserid = delUserid;
	}

	/**
	 * JPA requires a no-argument constructor to create instances when loading rows; every field
	 * starts as null.
	 */
	public LzgdjfTbBcjz() {
		super();
	}

	
}
