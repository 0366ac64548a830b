/*
 * Maps rows of table tb_lzgdjf_tb to a mutable JPA entity, with Lombok generating the getters,
 * setters, an all-field constructor and a no-arg constructor. Two lazy one-to-many associations
 * load LzgdjfFw rows and TbtskApproveRecord rows whose f_tbid column holds this row's f_id. The
 * grouptime and lztime Date fields are written to JSON in a fixed pattern at GMT+8. createTime,
 * updatetime and submittime are kept as plain strings. Two hand-written constructors fill a subset
 * of fields and leave the rest null.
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

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 地类图斑
 */
@Entity
@Table(name = "tb_lzgdjf_tb")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class LzgdjfTb implements GiCrudEntity<String> {
    /**
     * The String key declares no generation strategy, so callers must set it before persisting.
     * Both child tables join to it through f_tbid.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_tbbh")
    private String tbbh;

    @Column(name = "f_fwzl")
    private String fwzl;

    /**
     * tbmj is a boxed Double, so a NULL column reads back as null. The first custom constructor
     * takes a primitive double, so it never stores null here.
     */
    @Column(name = "f_tbmj")
    private Double tbmj;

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

    @Column(name = "f_ismycreate")
    private Integer ismycreate;

    @Column(name = "f_sjpc")
    private String sjpc;

    @Column(name = "f_createtime")
    private String createTime;

    @Column(name = "f_userid")
    private String userId;

    @Column(name = "f_mpjg")
    private Integer mpjg;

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

    @Column(name = "f_latest_approve_opinion")
    private Integer approveOpinion;

    /**
     * Without mappedBy, this side owns the association through the f_tbid column in the LzgdjfFw
     * table. Because of LAZY, the set is only loaded on first access, which needs an open
     * persistence context.
     */
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "f_id", name = "f_tbid")
    private Set<LzgdjfFw> lzgdjfFwList;

    /**
     * Approval records join on the same f_tbid column as the LzgdjfFw rows, so both sets hang off
     * this row's f_id.
     */
    @OneToMany( fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "f_id", name = "f_tbid")
    private Set<TbtskApproveRecord> tbtskApproveRecordList;
	
	
	@Column(name = "f_hbsjtb")
	private String hbsjtb;

	@Column(name = "f_sjwp")
	private String sjwp;

	@Column(name = "f_wpnf")
	private String wpnf;

	@Column(name = "f_sjxz")
	private String sjxz;

	@Column(name = "f_jrsh")
	private Integer jrsh;

	@Column(name = "f_kfqmp")
	private Integer kfqmp;

	@Column(name = "f_bcsm")
	private String bcsm;

	@Column(name = "f_jslx")
	private String jslx;

	@Column(name = "f_nxzdm")
	private String nxzdm;	
	
	@Column(name = "f_dcxf")
	private String dcxf;

	
	@Column(name = "f_group")
	private Integer group; //是否已分组
	
	@Column(name = "f_groupuid")
	private Long groupuid; //分组人ID

	/**
	 * Jackson writes the instant as year-month-day hour:minute:second in UTC+8, whatever the
	 * server zone is. For example, 00:30 UTC is shown as 08:30 on the same day.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	@Column(name = "f_grouptime")
	protected Date grouptime;   //分组时间
	
	@Column(name = "f_sflz")
	private Integer sflz; //是否已入库
	
	@Column(name = "f_lzruid")
	private Long lzruid; //入库人ID
	
	/**
	 * Same serialization rule as grouptime: the stored instant is rendered in GMT+8 with second
	 * precision.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")    	
    
	@Column(name = "f_lztime")
	protected Date lztime;   //入库时间
	
	@Column(name = "f_bdzt")
	private Integer bdzt; //是否已编读入库 0 待编读 1审核中 2已编读:未入库 3已编读:已入库

	@Column(name = "f_gjbh")
	private String gjbh; //感叹号
	
	@Column(name = "f_hjbh")
	private String hjbh; //横井线

	@Column(name = "f_hjdgjbh")
	private String hjdgjbh; //横井线对应时限:1天 2周 3月 4季 5半年 6年

	@Column(name = "f_xzwf")
	private Integer xzwf; //行政违法标志 1 行政违法;0非行政违法
	
	@Column(name = "f_sign")
	private String sign; //角标sign

	@Column(name = "f_by3")
	private String by3; //备用

    @Column(name = "f_cjbh")
    private String cjbh; //出现图斑的变化类型

    @Column(name = "f_ngjbh")
    private String ngjbh; //逾期图斑N叹号变化

	@Column(name = "f_lock")
	private Integer lock; //数据保护 1保护

	/**
	 * The double tbmj is autoboxed into the Double field. status, bizId and every other field not
	 * passed in stay null.
	 */
	public LzgdjfTb(final String id, final String tbbh, final String fwzl, final double tbmj, final Integer sffz, final String xzqdmsys, final String sjpc, final String createTime, final String userId, final Integer mpjg, final String xzqdm, final String type) {
		this.id = id;
		this.tbbh = tbbh;
		this.fwzl = fwzl;
		this.tbmj = tbmj;
		this.sffz = sffz;
		this.xzqdmsys = xzqdmsys;
		this.sjpc = sjpc;
		this.createTime = createTime;
		this.userId = userId;
		this.mpjg = mpjg;
		this.xzqdm = xzqdm;
		this.type = type;
	}

	/**
	 * status arrives as a String. Null stays null, "2" becomes 2, and a non-numeric or empty
	 * string makes Integer.valueOf throw NumberFormatException. Fields other than id, bizId,
	 * status, tbbh, xzqdmsys and userId keep their default null.
	 */
	public LzgdjfTb(String id, String bizId, String xzqdmsys, String status, String tbbh, String userId) {
		this.id = id;
		this.bizId = bizId;
		this.status = status == null ? null : Integer.valueOf(status);
		this.tbbh = tbbh;
		this.fwzl = fwzl;
		this.tbmj = tbmj;
		this.sffz = sffz;
		this.xzqdmsys = xzqdmsys;
		this.sjpc = sjpc;
		this.createTime = createTime;
		this.userId = userId;
		this.mpjg = mpjg;
		this.xzqdm = xzqdm;
		this.type = type;

	}
}
