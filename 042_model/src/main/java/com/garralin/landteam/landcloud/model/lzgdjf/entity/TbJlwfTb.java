/*
 * Maps one row of the tb_jlwf_tb table to a JPA entity whose String primary key f_id has no
 * generator, so whoever creates a new instance must set the id before saving it. Most fields are
 * plain columns, each read and written through a matching getter and setter with no checks or
 * conversions. Times are kept as strings, and yes/no flags are kept as Integer or String values.
 * Three fields, fwScales, fwList and dm, are @Transient: they live only on the in-memory object,
 * are never read from or written to the table, and stay null after a load until a caller sets
 * them.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The class declares no constructor, so JPA uses the implicit public no-argument one. GiCrudEntity
 * is given String as its type argument to match the type of id.
 */
@Entity
@Table(name = "tb_jlwf_tb")
public class TbJlwfTb  implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    /**
     * 图斑编号
     */
    @Column(name = "f_tbbh")
    private String tbbh;

    public String getGlid() {
        return glid;
    }

    public void setGlid(String glid) {
        this.glid = glid;
    }


    @Column(name = "f_glid")
    private String glid;


    /**
     * Because this list is transient, it is filled only in memory and is lost when the entity is
     * reloaded. It is null unless set, so check it before iterating.
     */
    @Transient
    private List<String> fwScales;


    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it change this
     * entity's state.
     */
    public List<String> getFwScales() {
        return fwScales;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * entity.
     */
    public void setFwScales(List<String> fwScales) {
        this.fwScales = fwScales;
    }

    /**
     * This is a transient list, not a JPA association. Saving or deleting this entity never saves,
     * loads or cascades to these TbJlwfFw elements, so they must be persisted separately.
     */
    @Transient
    private List<TbJlwfFw> fwList;

    /**
     * 范围主要内容
     */
    @Column(name = "f_fwzl")
    private String fwzl;

    /**
     * Returns the same list instance that was set, or null if none was set. Nothing loads it from
     * the database.
     */
    public List<TbJlwfFw> getFwList() {
        return fwList;
    }

    public void setFwList(List<TbJlwfFw> fwList) {
        this.fwList = fwList;
    }

    /**
     * 地块面积
     */
    @Column(name = "f_tbmj")
    private Double tbmj;

    /**
     * 是否分组
     */
    @Column(name = "f_sffz")
    private Integer sffz;

    /**
     * The column name is given explicitly because the camelCase field name differs from the f_
     * prefixed snake-case column.
     */
    @Column(name = "f_bizid")
    private String bizId;

    /**
     * 行政区代码所有
     */
    @Column(name = "f_xzqdmsys")
    private String xzqdmsys;

    /**
     * 审核状态
     */
    @Column(name = "f_status")
    private Integer status;

    /**
     * 是否被拒绝
     */
    @Column(name = "f_reject")
    private Integer reject;

    /**
     * 是否我创建的图斑
     */
    @Column(name = "f_ismycreate")
    private Integer ismycreate;

    /**
     * 数据批次 ($EB 细类代码_时间$)
     */
    @Column(name = "f_sjpc")
    private String sjpc;

    /**
     * 创建时间
     */
    @Column(name = "f_createtime")
    private String createTime;

    /**
     * 创建人
     */
    @Column(name = "f_userid")
    private String userId;

    /**
     * 预检查结果，暂时预留
     */

    @Column(name = "f_mpjg")
    private Integer mpjg;

    /**
     * 不重叠超出这个范围原因
     */
    @Column(name = "f_bzqczzfwyy")
    private String bzqczzfwyy;

    /**
     * 图斑几何要素
     */
    @Column(name = "f_shape")
    private String shape;

    /**
     * 上报记录ID
     */
    @Column(name = "f_requestid")
    private String requestid;

    /**
     * 行政区代码
     */
    @Column(name = "f_xzqdm")
    private String xzqdm;



    /**
     * 区域交易上报更新时间
     */
    @Column(name = "f_updatetime")
    private String updatetime;

    /**
     * 数据编号 先区代码后数字顺序号
     */
    @Column(name = "f_sjbh")
    private String sjbh;

    /**
     * 地块区域类别 1 工业 2 公益性 3 经营性住宅 4 经营性办公 5 经营性商服 6 经营性工业 7 经营性仓储 8 经营性交通 9 经营性其他 10 经营性批发 11 农用地
     */
    @Column(name = "f_type")
    private String type;

    /**
     * 业务提交时间
     */
    @Column(name = "f_submittime")
    private String submittime;

    /**
     * 核实结果 1 属实 2 不属实
     */
    @Column(name = "f_hsjg")
    private String hsjg;

    /**
     * 核实说明 非属实时才需要填写此项内容
     */
    @Column(name = "f_hssm")
    private String hssm;

    /**
     * 上报的行政区名称（例：广西壮族自治区南宁市）
     */
    @Column(name = "f_xzqmc")
    private String xzqmc;

    /**
     * 二级地类名称
     */
    @Column(name = "f_pddlmc")
    private String pddlmc;

    /**
     * 一级地类名称
     */
    @Column(name = "f_gddlmc")
    private String gddlmc;

    /**
     * 业务编号，由于地块上报不允许出现重复，当业务编号出现冲突时地块上报即失败
     * 格式为 细类代码_数字序号
     */
    @Column(name = "f_yxtzdm")
    private String yxtzdm;

    /**
     * 最近的审核结果
     */
    @Column(name = "f_latest_approve_opinion")
    private Integer approveOpinion;

    /**
     * 是否和上期图斑重叠
     */
    @Column(name = "f_hbsjtb")
    private String hbsjtb;

    /**
     * 数据挖坡 false 正常图斑 true 挖坡图斑
     */
    @Column(name = "f_sjwp")
    private String sjwp;

    /**
     * 挖坡年份
     */
    @Column(name = "f_wpnf")
    private String wpnf;

    /**
     * 数据新增 false 本期已有的图斑 true 最新新增的图斑
     */
    @Column(name = "f_sjxz")
    private String sjxz;

    /**
     * 区域交易是否经过二次审核
     */
    @Column(name = "f_jrsh")
    private Integer jrsh;

    /**
     * 简易版批
     */
    @Column(name = "f_kfqmp")
    private Integer kfqmp;

    /**
     * 补充说明
     */
    @Column(name = "f_bcsm")
    private String bcsm;

    /**
     * 建设类型
     */
    @Column(name = "f_jslx")
    private String jslx;

    /**
     * 扩展内蒙参数，内蒙处置代码
     */
    @Column(name = "f_nxzdm")
    private String nxzdm;

    /**
     * 调查相符
     */
    @Column(name = "f_dcxf")
    private String dcxf;

    /**
     * Transient like fwList and fwScales, so a value set here never reaches the table.
     */
    @Transient
    private String dm;

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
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

    public String getFwzl() {
        return fwzl;
    }

    public void setFwzl(String fwzl) {
        this.fwzl = fwzl;
    }

    /**
     * Area is a boxed Double and may be null for a row with no value. Unboxing into a primitive
     * double, as in double m = getTbmj(), then throws NullPointerException.
     */
    public Double getTbmj() {
        return tbmj;
    }

    public void setTbmj(Double tbmj) {
        this.tbmj = tbmj;
    }

    /**
     * This flag is a nullable Integer, so null, 0 and 1 are three distinct states. Compare with
     * Integer.valueOf(1).equals(getSffz()) rather than with ==.
     */
    public Integer getSffz() {
        return sffz;
    }

    public void setSffz(Integer sffz) {
        this.sffz = sffz;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getXzqdmsys() {
        return xzqdmsys;
    }

    public void setXzqdmsys(String xzqdmsys) {
        this.xzqdmsys = xzqdmsys;
    }

    /**
     * Status is a boxed Integer. Using == between two Integer values compares object identity,
     * which only matches reliably for small cached values, so use equals.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getReject() {
        return reject;
    }

    public void setReject(Integer reject) {
        this.reject = reject;
    }

    public Integer getIsmycreate() {
        return ismycreate;
    }

    public void setIsmycreate(Integer ismycreate) {
        this.ismycreate = ismycreate;
    }

    public String getSjpc() {
        return sjpc;
    }

    public void setSjpc(String sjpc) {
        this.sjpc = sjpc;
    }

    /**
     * The time is stored as plain text. Sorting or comparing these values is a string comparison,
     * which gives chronological order only when every writer uses the same fixed-width format.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getMpjg() {
        return mpjg;
    }

    public void setMpjg(Integer mpjg) {
        this.mpjg = mpjg;
    }

    public String getBzqczzfwyy() {
        return bzqczzfwyy;
    }

    public void setBzqczzfwyy(String bzqczzfwyy) {
        this.bzqczzfwyy = bzqczzfwyy;
    }

    /**
     * The geometry is kept as an opaque String column. This entity neither parses nor validates
     * it.
     */
    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }



    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getSjbh() {
        return sjbh;
    }

    public void setSjbh(String sjbh) {
        this.sjbh = sjbh;
    }

    /**
     * The category codes are stored as text, so compare with "1".equals(getType()), not against an
     * int. A value like " 1" with a space would not match.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubmittime() {
        return submittime;
    }

    public void setSubmittime(String submittime) {
        this.submittime = submittime;
    }

    public String getHsjg() {
        return hsjg;
    }

    public void setHsjg(String hsjg) {
        this.hsjg = hsjg;
    }

    public String getHssm() {
        return hssm;
    }

    public void setHssm(String hssm) {
        this.hssm = hssm;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    public String getPddlmc() {
        return pddlmc;
    }

    public void setPddlmc(String pddlmc) {
        this.pddlmc = pddlmc;
    }

    public String getGddlmc() {
        return gddlmc;
    }

    public void setGddlmc(String gddlmc) {
        this.gddlmc = gddlmc;
    }

    public String getYxtzdm() {
        return yxtzdm;
    }

    public void setYxtzdm(String yxtzdm) {
        this.yxtzdm = yxtzdm;
    }

    /**
     * The field name approveOpinion maps to the column f_latest_approve_opinion. Queries written
     * in JPQL use the field name; native SQL uses the column name.
     */
    public Integer getApproveOpinion() {
        return approveOpinion;
    }

    public void setApproveOpinion(Integer approveOpinion) {
        this.approveOpinion = approveOpinion;
    }

    public String getHbsjtb() {
        return hbsjtb;
    }

    public void setHbsjtb(String hbsjtb) {
        this.hbsjtb = hbsjtb;
    }

    /**
     * The flag is a String, not a boolean. Test it with "true".equals(getSjwp()), which also
     * returns false, rather than throwing, when the value is null.
     */
    public String getSjwp() {
        return sjwp;
    }

    public void setSjwp(String sjwp) {
        this.sjwp = sjwp;
    }

    public String getWpnf() {
        return wpnf;
    }

    public void setWpnf(String wpnf) {
        this.wpnf = wpnf;
    }

    /**
     * Here sjxz is a String, while TbLzgdjfCzxx.sjxz is an Integer. Copying a value between the
     * two needs an explicit conversion, and Integer.valueOf("true") would throw
     * NumberFormatException.
     */
    public String getSjxz() {
        return sjxz;
    }

    public void setSjxz(String sjxz) {
        this.sjxz = sjxz;
    }

    /**
     * This flag is a nullable Integer, like sffz, status and reject. A missing value reads as
     * null, not 0.
     */
    public Integer getJrsh() {
        return jrsh;
    }

    public void setJrsh(Integer jrsh) {
        this.jrsh = jrsh;
    }

    public Integer getKfqmp() {
        return kfqmp;
    }

    public void setKfqmp(Integer kfqmp) {
        this.kfqmp = kfqmp;
    }

    public String getBcsm() {
        return bcsm;
    }

    public void setBcsm(String bcsm) {
        this.bcsm = bcsm;
    }

    public String getJslx() {
        return jslx;
    }

    public void setJslx(String jslx) {
        this.jslx = jslx;
    }

    public String getNxzdm() {
        return nxzdm;
    }

    public void setNxzdm(String nxzdm) {
        this.nxzdm = nxzdm;
    }

    public String getDcxf() {
        return dcxf;
    }

    public void setDcxf(String dcxf) {
        this.dcxf = dcxf;
    }
}
