/*
 * Maps one row of table tb_jlwf_fw onto a JPA entity keyed by a String id, with one plain getter
 * and setter per field. Most fields are bound to an explicitly named f_-prefixed column. Fields
 * marked @Transient are never read from or written to the table and hold only what a caller puts
 * on the instance. Two Date fields carry Jackson JsonFormat patterns fixed to GMT+8, while the
 * other time-like values are stored as plain Strings with no format enforced. No accessor
 * validates or converts anything, so nulls and any values pass straight through to the columns.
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

/**
 * JPA builds instances through a no-argument constructor, and here that is the implicit default
 * one; adding a constructor with parameters without also declaring a no-argument one would stop
 * the provider from loading rows.
 */
@Entity
@Table(name = "tb_jlwf_fw")
public class TbJlwfFw implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_sjbh")
    private String sjbh;

    /**
     * 图斑标识
     */
    @Column(name = "f_tbid")
    private String tbid;

    /**
     * 房屋标号
     */
    @Column(name = "f_fwbh")
    private String fwbh;

    /**
     * 房屋坐落
     */
    @Column(name = "f_fwzl")
    private String fwzl;

    /**
     * 建设类型
     */
    @Column(name = "f_jslx")
    private Integer jslx;

    /**
     * 房屋面积
     */
    @Column(name = "f_fwmj")
    private Double fwmj;

    /**
     * 房屋类型
     */
    @Column(name = "f_fwlx")
    private Integer fwlx;

    /**
     * 项目名称
     */
    @Column(name = "f_xmmc")
    private String xmmc;

    /**
     * 个人姓名
     */
    @Column(name = "f_grxm")
    private String grxm;

    /**
     * 个人身份证件号
     */
    @Column(name = "f_grsf")
    private String grsf;

    /**
     * 是否保存草藉
     */
    @Column(name = "f_sfbccm")
    private Integer sfbccm;

    /**
     * 单位名称
     */
    @Column(name = "f_dwmc")
    private String dwmc;

    /**
     * 土地来源
     */
    @Column(name = "f_tdly")
    private String tdly;

    /**
     * 缴费原因
     */
    @Column(name = "f_jfyy")
    private String jfyy;

    /**
     * 可更新改造项目拟工时间
     */
    @Column(name = "f_kgsj")
    private String kgsj;

    /**
     * 房屋是否初始登记“是或否”
     */
    @Column(name = "f_fwsfcs")
    private String fwsfcs;

    /**
     * 是否符合危房户认定标准“是或否”
     */
    @Column(name = "f_sffhyhyz")
    private String sffhyhyz;

    /**
     * 危房户的认定原因“0或1”
     */
    @Column(name = "f_yhdzyy")
    private Integer yhdzyy;

    /**
     * 房屋宅基地面积
     */
    @Column(name = "f_fwzdmj")
    private Double fwzdmj;

    /**
     * 自愿耕地面积
     */
    @Column(name = "f_zygdmj")
    private Double zygdmj;

    /**
     * 自愿永久基本农田面积
     */
    @Column(name = "f_zyyjjbntmj")
    private Double zyyjjbntmj;

    /**
     * 承包地块区曾经调整面积
     */
    @Column(name = "f_ccbdqzjdmzmj")
    private Double ccbdqzjdmzmj;

    /**
     * 自愿耕地类型“0或1”
     */
    @Column(name = "f_zygdlx")
    private Integer zygdlx;

    /**
     * 建筑是否符合村镇规划“是不是”
     */
    @Column(name = "f_sffhcxgh")
    private String sffhcxgh;

    /**
     * 房屋用地是否符合土地用途管制
     */
    @Column(name = "f_sffhtdlyztghqk")
    private String sffhtdlyztghqk;

    /**
     * 拟改部分实体占用耕地或农户拟腾退复耕耕地是否永久基本农田“否或是”
     */
    @Column(name = "f_ydsxqk")
    private Integer ydsxqk;

    /**
     * 权证面积与国土属性数据库不符合改用地属性原因(选择题)“0或1”
     */
    @Column(name = "f_myhfhgydsxyy")
    private Integer myhfhgydsxyy;

    /**
     * 是否在册一户一宅(选择题)“0或1”:属性表
     */
    @Column(name = "f_sfzcxzcf")
    private Integer sfzcxzcf;

    /**
     * 是否属于因区政府实施重点改造项目征收住户“是不是”
     */
    @Column(name = "f_sfsqfyqzzx")
    private Integer sfsqfyqzzx;

    /**
     * 凡溢占用是否是历史原因“是或否
     */
    @Column(name = "f_fysfsl")
    private Integer fysfsl;

    /**
     * 补充说明
     */
    @Column(name = "f_bcsm")
    private String bcsm;

    /**
     * 后台字段“置灰颜色（0灰 1白）”
     */
    @Column(name = "f_sign")
    private String sign;
    /**
     * 房屋用途 属性字段“行中选”
     */
    @Column(name = "f_fwyt")
    private String fwyt;

    /**
     * 建设主体名称
     */
    @Column(name = "f_jsztmc")
    private String jsztmc;


    /**
     * 异常状态
     */
    @Column(name = "f_jszt_xz")
    private String jszt_xz;


    /**
     * 是否填报项目
     */
    @Column(name = "f_sffpxm")
    private Integer sffpxm;

    /**
     * 是否属于保密要求
     */
    @Column(name = "f_sfsjbmymqyq")
    private Integer sfsjbmymqyq;

    /**
     * 保密名称
     */
    @Column(name = "f_bmmc")
    private String bmmc;
    /**
     * The name alone does not show what this free-text column holds, and the entity places no
     * length or format limit on it.
     */
    @Column(name = "f_lyqk")
    private String lyqk;
    /**
     * 缺失-佐证批复“ 0文件1.影响房屋自行拆除2.影响项目实施不可批复
     */
    @Column(name = "f_ybcncpdscxg")
    private Integer ybcncpdscxg;

    /**
     * 图形
     */
    @Column(name = "f_shape")
    private String shape;

    /**
     * 创建时间
     */
    @Column(name = "f_createtime")
    private String createTime;

    /**
     * 经度
     */
    @Column(name = "f_lon")
    private Double lon;

    /**
     * 纬度
     */
    @Column(name = "f_lat")
    private Double lat;

    /**
     * 调查人员
     */
    @Column(name = "f_dcrymc")
    private String dcrymc;

    /**
     * 调查时间
     */
    @Column(name = "f_dcsj")
    private String dcsj;

    /**
     * 接口请求ID
     */
    @Column(name = "f_requestid")
    private String requestId;

    /**
     * Like the other Integer fields, this is boxed so that a SQL NULL loads as null; code that
     * compares it with a primitive int must check for null first or it will throw on unboxing.
     */
    @Column(name = "f_needhc")
    private Integer needhc;

    /**
     * 更新时间
     */
    @Column(name = "f_updatetime")
    private String updatetime;

    /**
     * This shape column sits alongside shape, and lon_g and lat_g sit alongside lon and lat. Each
     * of these is a separate column with its own setter, and setting one set never updates the
     * other.
     */
    @Column(name = "f_shape_g")
    private String shape_g;

    /**
     * This longitude is stored as its own column. The entity does not recompute it from shape_g
     * when that field changes.
     */
    @Column(name = "f_lon_g")
    private Double lon_g;

    /**
     * This latitude is also written independently of lat and of shape_g, so callers that change
     * the geometry must set it themselves.
     */
    @Column(name = "f_lat_g")
    private Double lat_g;

    /**
     * 是否主要房屋
     */
    @Column(name = "f_ismain")
    private Integer ismain;

    /**
     * 行政区代码
     */
    @Column(name = "f_xzqdm")
    private String xzqdm;

    /**
     * 上报时间
     */
    @Column(name = "f_submittime")
    private String submittime;

    /**
     * 数据批次
     */
    @Column(name = "f_sjpc")
    private String sjpc;

    /**
     * 审核状态
     */
    @Column(name = "f_status")
    private Integer status;

    /**
     * 核实结果
     */
    @Column(name = "f_hsjg")
    private String hsjg;

    @Transient
    private String xzjd;

    /**
     * This is another non-persisted value. It survives only as long as the in-memory instance, for
     * example while being serialized in a response.
     */
    @Transient
    private String csq;

    /**
     * The field name differs from its column: ztxt is stored in f_zu, so queries written against
     * the table must use f_zu.
     */
    @Column(name = "f_zu")
    private String ztxt;
    @Column(name = "f_mph")
    private String mph;
    /**
     * This String column is separate from the Integer ydsxqk column. The entity keeps no link
     * between them, so updating one leaves the other unchanged.
     */
    @Column(name = "f_ydsxqkstr")
    private String ydsxqkstr;
    /**
     * This region-code column is distinct from xzqdm. The two are set and stored independently.
     */
    @Column(name = "f_xzqdmsys")
    private String xzqdmsys;
    /**
     * The state column is separate from status, which maps to f_status. Each has its own
     * accessors, and neither is derived from the other.
     */
    @Column(name = "f_state")
    private Integer state;
    /**
     * The field is a Long, unlike the Integer flags, so values beyond the Integer range fit; null
     * stands for a NULL column.
     */
    @Column(name = "f_operuid")
    private Long operuid;
    /**
     * On JSON output Jackson renders this instant as text in the pattern yyyy-MM-dd HH:mm:ss
     * shifted to GMT+8, and it parses input with the same pattern; for example, an instant at
     * 00:30 UTC appears as 08:30.
     */
    @Column(name = "f_opertime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date opertime;
    /**
     * This column is stored separately from grsf. The entity neither copies nor compares one with
     * the other.
     */
    @Column(name = "f_idcard")
    private String idcard;
    /**
     * The type is held as a String, not an enum, so any text is accepted and stored as-is.
     */
    @Column(name = "f_type")//数据类型
    private String type;

    @Column(name = "f_sfhjsjxz")
    private String sfhjsjxz;

    @Column(name = "f_bsympfwyy")
    private Integer bsympfwyy;

    /**
     * This column is stored alongside fwbh and xgfwbh; each of the three has its own accessors,
     * and none is filled from another.
     */
    @Column(name = "f_nfwbh")
    private String nfwbh;

    @Column(name = "f_hssm")
    private String hssm;

    @Column(name = "f_fwsh")
    private String fwsh;
    @Column(name = "f_xgfwbh")
    private String xgfwbh;

    /**
     * The qcstatus and qcresult columns are written independently, so setting one does not clear
     * or change the other.
     */
    @Column(name = "f_qcstatus")
    private Integer qcstatus;

    @Column(name = "f_qcresult")
    private String qcresult;
    @Column(name = "f_xgcdm")
    private String xgcdm;

    @Column(name = "f_gjbh")
    private String gjbh;

    /**
     * 图斑面积
     */
    @Column(name = "f_tbmj")
    private Double tbmj;
	/**
	 * This is a non-persisted companion to the persisted tbid. It is empty after a load unless a
	 * caller fills it.
	 */
	@Transient
	private String tbbh;

	@Transient
	private Integer mpjg;
    
    /**
     * This name is never persisted, unlike the xzqdm code column. Any lookup that fills it happens
     * outside this class.
     */
    @Transient
    private String xzqhmc;

    @Column(name = "f_wflx")
    private Integer wflx;

    @Column(name = "f_zgfs")
    private String zgfs;

    /**
     * A boxed Integer like the other counts here. The entity allows null and negative values,
     * because no setter checks its input.
     */
    @Column(name = "f_wfjzs")
    private Integer wfjzs;

    /**
     * The area columns below are independent Doubles. Nothing in the entity sums them or checks
     * them against fwmj or tbmj.
     */
    @Column(name = "f_ccjzmj")
    private Double ccjzmj;

    @Column(name = "f_hftdyzmj")
    private Double hftdyzmj;

    @Column(name = "f_hfgdmj")
    private Double hfgdmj;

    @Column(name = "f_hfjbntmj")
    private Double hfjbntmj;

    @Column(name = "f_sfwczg")
    private Integer sfwczg;

    /**
     * JSON output keeps only the date part in GMT+8. An instant at 18:00 UTC becomes 02:00 on the
     * next calendar day in GMT+8 (18 + 8 = 26), so it renders as the next day's date. Reading that
     * text back yields midnight GMT+8, which drops the time of day.
     */
    @Column(name = "f_jhwcsj")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date jhwcsj;

    @Column(name = "f_yjlx")
    private Integer yjlx;

	/**
	 * The getters return the stored value unchanged, including null, and JPA does not call them
	 * because it uses field access.
	 */
	public Integer getYjlx() {
		return yjlx;
	}

	public void setYjlx(Integer yjlx) {
		this.yjlx = yjlx;
	}

	public Date getJhwcsj() {
		return jhwcsj;
	}

	public void setJhwcsj(Date jhwcsj) {
		this.jhwcsj = jhwcsj;
	}

	public Integer getSfwczg() {
		return sfwczg;
	}

	public void setSfwczg(Integer sfwczg) {
		this.sfwczg = sfwczg;
	}

	public Double getHfjbntmj() {
		return hfjbntmj;
	}

	public void setHfjbntmj(Double hfjbntmj) {
		this.hfjbntmj = hfjbntmj;
	}

	public Double getHfgdmj() {
		return hfgdmj;
	}

	public void setHfgdmj(Double hfgdmj) {
		this.hfgdmj = hfgdmj;
	}

	public Double getHftdyzmj() {
		return hftdyzmj;
	}

	public void setHftdyzmj(Double hftdyzmj) {
		this.hftdyzmj = hftdyzmj;
	}

	public Double getCcjzmj() {
		return ccjzmj;
	}

	public void setCcjzmj(Double ccjzmj) {
		this.ccjzmj = ccjzmj;
	}

	public Integer getWfjzs() {
		return wfjzs;
	}

	public void setWfjzs(Integer wfjzs) {
		this.wfjzs = wfjzs;
	}

	public String getZgfs() {
		return zgfs;
	}

	public void setZgfs(String zgfs) {
		this.zgfs = zgfs;
	}

	public Integer getWflx() {
		return wflx;
	}

	public void setWflx(Integer wflx) {
		this.wflx = wflx;
	}

	public String getXzqhmc() {
		return xzqhmc;
	}

	public void setXzqhmc(String xzqhmc) {
		this.xzqhmc = xzqhmc;
	}

	/**
	 * This returns the primary key as assigned by the caller or loaded from f_id. It is null for a
	 * new instance that has not been given one.
	 */
	public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSjbh() {
        return sjbh;
    }

    /**
     * Although it is declared between getSjbh and setSjbh, this accessor reads the separate tbmj
     * column, which maps to f_tbmj.
     */
    public Double getTbmj() {
		return tbmj;
	}

	public void setTbmj(Double tbmj) {
		this.tbmj = tbmj;
	}

	public void setSjbh(String sjbh) {
        this.sjbh = sjbh;
    }

    public String getTbid() {
        return tbid;
    }

    public void setTbid(String tbid) {
        this.tbid = tbid;
    }

    public String getFwbh() {
        return fwbh;
    }

    public void setFwbh(String fwbh) {
        this.fwbh = fwbh;
    }

    public String getFwzl() {
        return fwzl;
    }

    public void setFwzl(String fwzl) {
        this.fwzl = fwzl;
    }

    public Integer getJslx() {
        return jslx;
    }

    public void setJslx(Integer jslx) {
        this.jslx = jslx;
    }

    public Double getFwmj() {
        return fwmj;
    }

    public void setFwmj(Double fwmj) {
        this.fwmj = fwmj;
    }

    public Integer getFwlx() {
        return fwlx;
    }

    public void setFwlx(Integer fwlx) {
        this.fwlx = fwlx;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getGrxm() {
        return grxm;
    }

    public void setGrxm(String grxm) {
        this.grxm = grxm;
    }

    public String getGrsf() {
        return grsf;
    }

    public void setGrsf(String grsf) {
        this.grsf = grsf;
    }

    public Integer getSfbccm() {
        return sfbccm;
    }

    public void setSfbccm(Integer sfbccm) {
        this.sfbccm = sfbccm;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getTdly() {
        return tdly;
    }

    public void setTdly(String tdly) {
        this.tdly = tdly;
    }

    public String getJfyy() {
        return jfyy;
    }

    public void setJfyy(String jfyy) {
        this.jfyy = jfyy;
    }

    public String getKgsj() {
        return kgsj;
    }

    public void setKgsj(String kgsj) {
        this.kgsj = kgsj;
    }

    public String getFwsfcs() {
        return fwsfcs;
    }

    public void setFwsfcs(String fwsfcs) {
        this.fwsfcs = fwsfcs;
    }

    public String getSffhyhyz() {
        return sffhyhyz;
    }

    public void setSffhyhyz(String sffhyhyz) {
        this.sffhyhyz = sffhyhyz;
    }

    public Integer getYhdzyy() {
        return yhdzyy;
    }

    public void setYhdzyy(Integer yhdzyy) {
        this.yhdzyy = yhdzyy;
    }

    public Double getFwzdmj() {
        return fwzdmj;
    }

    public void setFwzdmj(Double fwzdmj) {
        this.fwzdmj = fwzdmj;
    }

    public Double getZygdmj() {
        return zygdmj;
    }

    public void setZygdmj(Double zygdmj) {
        this.zygdmj = zygdmj;
    }

    public Double getZyyjjbntmj() {
        return zyyjjbntmj;
    }

    public void setZyyjjbntmj(Double zyyjjbntmj) {
        this.zyyjjbntmj = zyyjjbntmj;
    }

    public Double getCcbdqzjdmzmj() {
        return ccbdqzjdmzmj;
    }

    public void setCcbdqzjdmzmj(Double ccbdqzjdmzmj) {
        this.ccbdqzjdmzmj = ccbdqzjdmzmj;
    }

    public Integer getZygdlx() {
        return zygdlx;
    }

    public void setZygdlx(Integer zygdlx) {
        this.zygdlx = zygdlx;
    }

    public String getSffhcxgh() {
        return sffhcxgh;
    }

    public void setSffhcxgh(String sffhcxgh) {
        this.sffhcxgh = sffhcxgh;
    }

    public String getSffhtdlyztghqk() {
        return sffhtdlyztghqk;
    }

    public void setSffhtdlyztghqk(String sffhtdlyztghqk) {
        this.sffhtdlyztghqk = sffhtdlyztghqk;
    }

    public Integer getYdsxqk() {
        return ydsxqk;
    }

    public void setYdsxqk(Integer ydsxqk) {
        this.ydsxqk = ydsxqk;
    }

    public Integer getMyhfhgydsxyy() {
        return myhfhgydsxyy;
    }

    public void setMyhfhgydsxyy(Integer myhfhgydsxyy) {
        this.myhfhgydsxyy = myhfhgydsxyy;
    }

    public Integer getSfzcxzcf() {
        return sfzcxzcf;
    }

    public void setSfzcxzcf(Integer sfzcxzcf) {
        this.sfzcxzcf = sfzcxzcf;
    }

    public Integer getSfsqfyqzzx() {
        return sfsqfyqzzx;
    }

    public void setSfsqfyqzzx(Integer sfsqfyqzzx) {
        this.sfsqfyqzzx = sfsqfyqzzx;
    }

    public Integer getFysfsl() {
        return fysfsl;
    }

    public void setFysfsl(Integer fysfsl) {
        this.fysfsl = fysfsl;
    }

    public String getBcsm() {
        return bcsm;
    }

    public void setBcsm(String bcsm) {
        this.bcsm = bcsm;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getFwyt() {
        return fwyt;
    }

    public void setFwyt(String fwyt) {
        this.fwyt = fwyt;
    }

    public String getJsztmc() {
        return jsztmc;
    }

    public void setJsztmc(String jsztmc) {
        this.jsztmc = jsztmc;
    }

    public String getJszt_xz() {
        return jszt_xz = jszt_xz;
    }

    public void setJszt_xz(String jszt_xz) {
        this.jszt_xz = jszt_xz;
    }

    public Integer getSffpxm() {
        return sffpxm;
    }

    public void setSffpxm(Integer sffpxm) {
        this.sffpxm = sffpxm;
    }

    public Integer getSfsjbmymqyq() {
        return sfsjbmymqyq;
    }

    public void setSfsjbmymqyq(Integer sfsjbmymqyq) {
        this.sfsjbmymqyq = sfsjbmymqyq;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    public String getLyqk() {
        return lyqk;
    }

    public void setLyqk(String lyqk) {
        this.lyqk = lyqk;
    }

    public Integer getYbcncpdscxg() {
        return ybcncpdscxg;
    }

    public void setYbcncpdscxg(Integer ybcncpdscxg) {
        this.ybcncpdscxg = ybcncpdscxg;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    /**
     * The creation time is a raw String, so it is returned exactly as stored with no parsing;
     * sorting or comparing it as a time depends on whatever format the writer used.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getDcrymc() {
        return dcrymc;
    }

    public void setDcrymc(String dcrymc) {
        this.dcrymc = dcrymc;
    }

    public String getDcsj() {
        return dcsj;
    }

    public void setDcsj(String dcsj) {
        this.dcsj = dcsj;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Integer getNeedhc() {
        return needhc;
    }

    public void setNeedhc(Integer needhc) {
        this.needhc = needhc;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getShape_g() {
        return shape_g;
    }

    public void setShape_g(String shape_g) {
        this.shape_g = shape_g;
    }

    public Double getLon_g() {
        return lon_g;
    }

    public void setLon_g(Double lon_g) {
        this.lon_g = lon_g;
    }

    public Double getLat_g() {
        return lat_g;
    }

    public void setLat_g(Double lat_g) {
        this.lat_g = lat_g;
    }

    public Integer getIsmain() {
        return ismain;
    }

    public void setIsmain(Integer ismain) {
        this.ismain = ismain;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public String getSubmittime() {
        return submittime;
    }

    public void setSubmittime(String submittime) {
        this.submittime = submittime;
    }

    public String getSjpc() {
        return sjpc;
    }

    public void setSjpc(String sjpc) {
        this.sjpc = sjpc;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getHsjg() {
        return hsjg;
    }

    public void setHsjg(String hsjg) {
        this.hsjg = hsjg;
    }

    /**
     * This returns the non-persisted value, so it is null on a freshly loaded entity unless
     * something set it after loading.
     */
    public String getXzjd() {
        return xzjd;
    }

    public void setXzjd(String xzjd) {
        this.xzjd = xzjd;
    }

    public String getCsq() {
        return csq;
    }

    public void setCsq(String csq) {
        this.csq = csq;
    }

    public String getZtxt() {
        return ztxt;
    }

    public void setZtxt(String ztxt) {
        this.ztxt = ztxt;
    }

    public String getMph() {
        return mph;
    }

    public void setMph(String mph) {
        this.mph = mph;
    }

    public String getYdsxqkstr() {
        return ydsxqkstr;
    }

    public void setYdsxqkstr(String ydsxqkstr) {
        this.ydsxqkstr = ydsxqkstr;
    }

    public String getXzqdmsys() {
        return xzqdmsys;
    }

    public void setXzqdmsys(String xzqdmsys) {
        this.xzqdmsys = xzqdmsys;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Long getOperuid() {
        return operuid;
    }

    public void setOperuid(Long operuid) {
        this.operuid = operuid;
    }

    /**
     * This returns the entity's own Date object rather than a copy, so a caller that mutates it
     * changes this entity's opertime in place.
     */
    public Date getOpertime() {
        return opertime;
    }

    /**
     * This stores the caller's Date reference directly, so later changes the caller makes to that
     * object show up in this entity.
     */
    public void setOpertime(Date opertime) {
        this.opertime = opertime;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSfhjsjxz() {
        return sfhjsjxz;
    }

    public void setSfhjsjxz(String sfhjsjxz) {
        this.sfhjsjxz = sfhjsjxz;
    }

    public Integer getBsympfwyy() {
        return bsympfwyy;
    }

    public void setBsympfwyy(Integer bsympfwyy) {
        this.bsympfwyy = bsympfwyy;
    }

    public String getNfwbh() {
        return nfwbh;
    }

    public void setNfwbh(String nfwbh) {
        this.nfwbh = nfwbh;
    }

    public String getHssm() {
        return hssm;
    }

    public void setHssm(String hssm) {
        this.hssm = hssm;
    }

    public String getFwsh() {
        return fwsh;
    }

    public void setFwsh(String fwsh) {
        this.fwsh = fwsh;
    }

    public String getXgfwbh() {
        return xgfwbh;
    }

    public void setXgfwbh(String xgfwbh) {
        this.xgfwbh = xgfwbh;
    }

    public Integer getQcstatus() {
        return qcstatus;
    }

    public void setQcstatus(Integer qcstatus) {
        this.qcstatus = qcstatus;
    }

    public String getQcresult() {
        return qcresult;
    }

    public void setQcresult(String qcresult) {
        this.qcresult = qcresult;
    }

    public String getXgcdm() {
        return xgcdm;
    }

    public void setXgcdm(String xgcdm) {
        this.xgcdm = xgcdm;
    }

    public String getGjbh() {
        return gjbh;
    }

    public void setGjbh(String gjbh) {
        this.gjbh = gjbh;
    }

	public String getTbbh() {
		return tbbh;
	}

	public void setTbbh(String tbbh) {
		this.tbbh = tbbh;
	}

	public Integer getMpjg() {
		return mpjg;
	}

	public void setMpjg(Integer mpjg) {
		this.mpjg = mpjg;
	}

}
