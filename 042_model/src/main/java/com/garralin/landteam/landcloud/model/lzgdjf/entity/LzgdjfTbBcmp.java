/*
 * Maps one row of tb_lzgdjf_tb_bcmp to a JPA entity whose fields each mirror an f_-prefixed
 * column, under a String key that the caller must assign because no generator is declared. Two
 * lazy one-to-many sets pull in child rows whose f_tbid column points back at this row's f_id.
 * Because @Id sits on a field, the persistence provider reads and writes fields directly, while
 * the getters and setters serve application code and Jackson. Every scalar is a wrapper, String or
 * Date, so any column may come back null.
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
 * Implements GiCrudEntity with String as its type argument, matching the type of the id field.
 */
@Entity
@Table(name = "tb_lzgdjf_tb_bcmp")
public class LzgdjfTbBcmp implements GiCrudEntity<String> {
    /**
     * 主键
     */
    @Id
    @Column(name = "f_id")
    private String id;
    /**
     * 图斑编号
     */
    @Column(name = "f_tbbh")
    private String tbbh;
    /**
     * 坐落单位
     */
    @Column(name = "f_fwzl")
    private String fwzl;
    /**
     * 图斑面积
     */
    @Column(name = "f_tbmj")
    private Double tbmj;
    /**
     * 是否发证
     */
    @Column(name = "f_sffz")
    private Integer sffz;
    /**
     * 业务标识
     */
    @Column(name = "f_bizid")
    private String bizId;
    /**
     * 县区代码
     */
    @Column(name = "f_xzqdmsys")
    private String xzqdmsys;
    /**
     * 提交状态
     */
    @Column(name = "f_status")
    private Integer status;
    /**
     * 审核是否通过
     */
    @Column(name = "f_reject")
    private Integer reject;
    /**
     * 是否本单位
     */
    @Column(name = "f_ismycreate")
    private Integer ismycreate;
    /**
     * 上报批次
     */
    @Column(name = "f_sjpc")
    private String sjpc;
    /**
     * 提交时间
     */
    @Column(name = "f_createtime")
    private String createTime;
    /**
     * 用户id
     */
    @Column(name = "f_userid")
    private String userId;
    /**
     * Integer rather than int, so a NULL in f_mpjg loads as null and callers must check it before
     * unboxing.
     */
    @Column(name = "f_mpjg")
    private Integer mpjg;
    /**
     * 不纳入存量的原因
     */
    @Column(name = "f_bzqczzfwyy")
    private String bzqczzfwyy;
    /**
     * 空间信息
     */
    @Column(name = "f_shape")
    private String shape;
    /**
     * 请求id
     */
    @Column(name = "f_requestid")
    private String requestid;
    /**
     * 县级代码
     */
    @Column(name = "f_xzqdm")
    private String xzqdm;
    /**
     * 更新时间
     */
    @Column(name = "f_updatetime")
    private String updatetime;
    /**
     * 数据编号
     */
    @Column(name = "f_sjbh")
    private String sjbh;
    /**
     * 数据类型
     */
    @Column(name = "f_type")
    private String type;
    /**
     * 申请人提交时间
     */
    @Column(name = "f_submittime")
    private String submittime;
    /**
     * 核实结果
     */
    @Column(name = "f_hsjg")
    private String hsjg;
    /**
     * 核实说明
     */
    @Column(name = "f_hssm")
    private String hssm;
    /**
     * 行政区名称
     */
    @Column(name = "f_xzqmc")
    private String xzqmc;
    /**
     * Stored as plain text with no format or length check in this class, so any limit comes from
     * the column itself.
     */
    @Column(name = "f_pddlmc")
    private String pddlmc;
    @Column(name = "f_gddlmc")
    private String gddlmc;
    @Column(name = "f_yxtzdm")
    private String yxtzdm;
    /**
     * 审批意见
     */
    @Column(name = "f_latest_approve_opinion")
    private Integer approveOpinion;
    /**
     * Unidirectional link: f_tbid lives in the LzgdjfFw table and refers to this row's f_id. This
     * side owns the link, so the set's contents decide which child rows get f_tbid written at
     * flush. No cascade is declared, so child rows must be persisted separately. LAZY means the
     * set loads on first access, which needs an open persistence context.
     */
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name = "f_tbid", referencedColumnName = "f_id")
    private Set<LzgdjfFw> lzgdjfFwList;
    /**
     * Same f_tbid-to-f_id join as the set above, but into the TbtskApproveRecord table; it is
     * filled independently of approveOpinion, which is a single Integer in its own column.
     */
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name = "f_tbid", referencedColumnName = "f_id")
    private Set<TbtskApproveRecord> tbtskApproveRecordList;
    /**
     * Plain String column copied as is; nothing here checks its content or ties it to any other
     * field.
     */
    @Column(name = "f_hbsjtb")
    private String hbsjtb;
    @Column(name = "f_sjwp")
    private String sjwp;
    @Column(name = "f_wpnf")
    private String wpnf;
    /**
     * 实际乡镇
     */
    @Column(name = "f_sjxz")
    private String sjxz;
    /**
     * 是否今日审核
     */
    @Column(name = "f_jrsh")
    private Integer jrsh;
    /**
     * 是否开发区模拼
     */
    @Column(name = "f_kfqmp")
    private Integer kfqmp;
    /**
     * 备注说明
     */
    @Column(name = "f_bcsm")
    private String bcsm;
    /**
     * 建设类型
     */
    @Column(name = "f_jslx")
    private String jslx;
    /**
     * Text column with no format enforced here; any code format it should follow is up to callers.
     */
    @Column(name = "f_nxzdm")
    private String nxzdm;
    @Column(name = "f_dcxf")
    private String dcxf;
    /**
     * 分组标识
     */
    @Column(name = "f_group")
    private Integer group;
    /**
     * 分组操作人ID
     */
    @Column(name = "f_groupuid")
    private Long groupuid;
    /**
     * 分组操作时间
     */
    @Column(name = "f_grouptime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    protected Date grouptime;
    /**
     * 是否留置
     */
    @Column(name = "f_sflz")
    private Integer sflz;
    /**
     * 留置操作用户
     */
    @Column(name = "f_lzruid")
    private Long lzruid;
    /**
     * 留置操作时间
     */
    @Column(name = "f_lztime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    protected Date lztime;
    /**
     * Integer column with no range enforced here; any value, including null, is accepted and
     * written.
     */
    @Column(name = "f_bdzt")
    private Integer bdzt;

    /**
     * 国家标识
     */
    @Column(name = "f_gjbh")
    private String gjbh;

    /**
     * Kept as a String, so queries compare it as text rather than as a number.
     */
    @Column(name = "f_jsnd")
    private String jsnd;

    /**
     * Stored independently of the Integer status column; nothing in this class keeps the two in
     * step, so code that changes one must set the other itself.
     */
    @Column(name = "f_statustr")
    private String statustr;

    @Column(name = "f_lock")
    private Integer lock;

    /**
     * Null on a new object until a caller sets it, since nothing generates the key on persist.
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


    /**
     * Returns the boxed Double as stored; unboxing a null result throws NullPointerException.
     */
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


    /**
     * createTime, updatetime and submittime are Strings, so no date parsing or Jackson format
     * applies to them; the text comes back exactly as stored.
     */
    public String getCreateTime() {
        return createTime;
    }


    public String getUserId() {
        return userId;
    }


    public Integer getMpjg() {
        return mpjg;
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


    public Integer getApproveOpinion() {
        return approveOpinion;
    }


    /**
     * Returns the live lazy collection, not a copy; iterating it triggers the load and needs an
     * open persistence context.
     */
    public Set<LzgdjfFw> getLzgdjfFwList() {
        return lzgdjfFwList;
    }


    /**
     * Also lazy and returned by reference, so the same open-context rule applies.
     */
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
     * Returns the stored Date object itself, so a caller that mutates it changes this entity's
     * state.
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


    /**
     * Same as getGrouptime: the mutable Date is shared, not copied.
     */
    public Date getLztime() {
        return lztime;
    }


    public Integer getBdzt() {
        return bdzt;
    }


    public String getGjbh() {
        return gjbh;
    }


    public String getJsnd() {
        return jsnd;
    }


    public String getStatustr() {
        return statustr;
    }


    public Integer getLock() {
        return lock;
    }


    /**
     * Must be called before the entity is persisted, because the key is taken only from this
     * field.
     */
    public void setId(final String id) {
        this.id = id;
    }


    public void setTbbh(final String tbbh) {
        this.tbbh = tbbh;
    }


    public void setFwzl(final String fwzl) {
        this.fwzl = fwzl;
    }


    public void setTbmj(final Double tbmj) {
        this.tbmj = tbmj;
    }


    public void setSffz(final Integer sffz) {
        this.sffz = sffz;
    }


    public void setBizId(final String bizId) {
        this.bizId = bizId;
    }


    public void setXzqdmsys(final String xzqdmsys) {
        this.xzqdmsys = xzqdmsys;
    }


    public void setStatus(final Integer status) {
        this.status = status;
    }


    public void setReject(final Integer reject) {
        this.reject = reject;
    }


    public void setIsmycreate(final Integer ismycreate) {
        this.ismycreate = ismycreate;
    }


    public void setSjpc(final String sjpc) {
        this.sjpc = sjpc;
    }


    public void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }


    public void setUserId(final String userId) {
        this.userId = userId;
    }


    public void setMpjg(final Integer mpjg) {
        this.mpjg = mpjg;
    }


    public void setBzqczzfwyy(final String bzqczzfwyy) {
        this.bzqczzfwyy = bzqczzfwyy;
    }


    public void setShape(final String shape) {
        this.shape = shape;
    }


    public void setRequestid(final String requestid) {
        this.requestid = requestid;
    }


    public void setXzqdm(final String xzqdm) {
        this.xzqdm = xzqdm;
    }


    public void setUpdatetime(final String updatetime) {
        this.updatetime = updatetime;
    }


    public void setSjbh(final String sjbh) {
        this.sjbh = sjbh;
    }


    public void setType(final String type) {
        this.type = type;
    }


    public void setSubmittime(final String submittime) {
        this.submittime = submittime;
    }


    public void setHsjg(final String hsjg) {
        this.hsjg = hsjg;
    }


    public void setHssm(final String hssm) {
        this.hssm = hssm;
    }


    public void setXzqmc(final String xzqmc) {
        this.xzqmc = xzqmc;
    }


    public void setPddlmc(final String pddlmc) {
        this.pddlmc = pddlmc;
    }


    public void setGddlmc(final String gddlmc) {
        this.gddlmc = gddlmc;
    }


    public void setYxtzdm(final String yxtzdm) {
        this.yxtzdm = yxtzdm;
    }


    public void setApproveOpinion(final Integer approveOpinion) {
        this.approveOpinion = approveOpinion;
    }


    /**
     * Keeps the caller's set by reference; on a managed entity, its contents at flush decide which
     * child rows point at this row.
     */
    public void setLzgdjfFwList(final Set<LzgdjfFw> lzgdjfFwList) {
        this.lzgdjfFwList = lzgdjfFwList;
    }


    public void setTbtskApproveRecordList(final Set<TbtskApproveRecord> tbtskApproveRecordList) {
        this.tbtskApproveRecordList = tbtskApproveRecordList;
    }


    public void setHbsjtb(final String hbsjtb) {
        this.hbsjtb = hbsjtb;
    }


    public void setSjwp(final String sjwp) {
        this.sjwp = sjwp;
    }


    public void setWpnf(final String wpnf) {
        this.wpnf = wpnf;
    }


    public void setSjxz(final String sjxz) {
        this.sjxz = sjxz;
    }


    public void setJrsh(final Integer jrsh) {
        this.jrsh = jrsh;
    }


    public void setKfqmp(final Integer kfqmp) {
        this.kfqmp = kfqmp;
    }


    public void setBcsm(final String bcsm) {
        this.bcsm = bcsm;
    }


    public void setJslx(final String jslx) {
        this.jslx = jslx;
    }


    public void setNxzdm(final String nxzdm) {
        this.nxzdm = nxzdm;
    }


    public void setDcxf(final String dcxf) {
        this.dcxf = dcxf;
    }


    public void setGroup(final Integer group) {
        this.group = group;
    }


    public void setGroupuid(final Long groupuid) {
        this.groupuid = groupuid;
    }

    /**
     * Repeats the field's pattern and zone so Jackson parses incoming text the same way it writes
     * it; text reading 08:00:00 is taken as GMT+8 and becomes 00:00:00 UTC on the same day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setGrouptime(final Date grouptime) {
        this.grouptime = grouptime;
    }


    public void setSflz(final Integer sflz) {
        this.sflz = sflz;
    }


    public void setLzruid(final Long lzruid) {
        this.lzruid = lzruid;
    }

    /**
     * Same pattern and zone as setGrouptime; the Date is kept by reference, not copied.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setLztime(final Date lztime) {
        this.lztime = lztime;
    }


    public void setBdzt(final Integer bdzt) {
        this.bdzt = bdzt;
    }


    public void setGjbh(final String gjbh) {
        this.gjbh = gjbh;
    }


    public void setJsnd(final String jsnd) {
        this.jsnd = jsnd;
    }


    public void setStatustr(final String statustr) {
        this.statustr = statustr;
    }


    public void setLock(final Integer lock) {
        this.lock = lock;
    }


    /**
     * All-arguments constructor taking values in field declaration order. Many neighbours share a
     * type, such as runs of String or Integer, so two arguments swapped by mistake still compile.
     * When adding a column, keep the parameter list, the field list and the assignments in step.
     */
    public LzgdjfTbBcmp(final String id, final String tbbh, final String fwzl, final Double tbmj, final Integer sffz,
                        final String bizId, final String xzqdmsys, final Integer status, final Integer reject, final Integer ismycreate,
                        final String sjpc, final String createTime, final String userId, final Integer mpjg, final String bzqczzfwyy,
                        final String shape, final String requestid, final String xzqdm, final String updatetime, final String sjbh,
                        final String type, final String submittime, final String hsjg, final String hssm, final String xzqmc,
                        final String pddlmc, final String gddlmc, final String yxtzdm, final Integer approveOpinion,
                        final Set<LzgdjfFw> lzgdjfFwList, final Set<TbtskApproveRecord> tbtskApproveRecordList, final String hbsjtb,
                        final String sjwp, final String wpnf, final String sjxz, final Integer jrsh, final Integer kfqmp,
                        final String bcsm, final String jslx, final String nxzdm, final String dcxf, final Integer group,
                        final Long groupuid, final Date grouptime, final Integer sflz, final Long lzruid, final Date lztime,
                        final Integer bdzt, final String gjbh, final String jsnd, final String statustr, final Integer lock) {
        // Plain assignments with no validation: nulls pass straight through and the id is used as
        // given.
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
        // Both sets are kept by reference, so later changes the caller makes to them show up in
        // this entity.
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
        // The Date arguments are shared with the caller, so changing them afterwards changes this
        // entity too.
        this.grouptime = grouptime;
        this.sflz = sflz;
        this.lzruid = lzruid;
        this.lztime = lztime;
        this.bdzt = bdzt;
        this.gjbh = gjbh;
        this.jsnd = jsnd;
        this.statustr = statustr;
        this.lock = lock;
    }

    /**
     * JPA needs this no-argument constructor to create instances when loading rows; Jackson can
     * also use it and then fill fields through the setters.
     */
    public LzgdjfTbBcmp() {
    }


}
