/*
 * Maps one supplementary-building survey record to the table tb_lzgdjf_fw_bcjz through JPA, with
 * Lombok generating the getters, setters and a no-argument constructor. Each persisted field is
 * bound to an f_-prefixed column. Fields marked transient travel on the object only and are
 * neither written nor read back. Related media rows are reached through a lazy one-to-many link
 * keyed by this record's f_id. Instances are built either empty and then filled through setters,
 * or all at once with the positional all-field constructor at the end.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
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
import javax.persistence.Transient;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * JPA uses the Lombok no-argument constructor to create instances when it loads rows. The Lombok
 * setters do no checking, so the coded values listed below, such as 0 or 1 for yes/no flags, are
 * not range-checked anywhere in this class. Several flag fields are Strings while similar flags
 * are Integers, so callers must pass the type each field declares.
 */
@Entity
@Table(name = "tb_lzgdjf_fw_bcjz")
@Getter
@Setter
@NoArgsConstructor
public class LzgdjfFwBcjz implements GiCrudEntity<String> {


    /**
     * 表 【补充建筑数据】 字段名;
     * 1. 数据编号 字段sjbh
     * 房屋编号 字段 fwbh
     * 房屋坐落 字段 fwzl
     * 建设类型 字段 jslx（0：新建，1：改扩建，2：重建，3：大修）
     * 房屋面积 字段 fwmj
     * 主要房屋类型 字段 fwlx(0：住宅，1：工业，2：商业，3：办公，4：民用机场航站楼，5：火车站车站，6：学校，7：宾馆，8：公共目的楼房，9：个人活动场所，10：其他建筑）
     * 项目名称（或公司名称） 字段xmmc
     * 个人(或单位)名称 字段 grxm
     * 身份证(或单位编码) 字段 grsf
     * 是否补测宗数 字段 sfbccm（0：是，1：否）
     * 单位名称 字段 dwmc
     * 土地来源 字段 tdly（0：征用，1：非征用）
     * 缴费原因 字段 jfyy
     * 开工时间 字段 kgsj
     * 该房屋是否存在 字段 fwsfcs（0：否，1：是）
     * 是否为宅基地看户的院落 字段 sffhyhyz（0：否，1：是）
     * 一户多宅原因 字段 yhdzyy（0：符合规定生活院落，1：第二户宅基地，2：跨县域重新安置用于过渡，3：构配件等影响宅基地的确权，用于过渡）
     * 宅基地确权或房屋重置调查表中房屋总面积 字段 fwzdmj
     * 农村集体土地上本次主要房屋总面积 字段zygdmj
     * 农村集体土地上本次一剪就不能同面积 字段 zyyjjbntmj
     * 是否应缴存土地（集体）面积 字段ccbdqzjdmzmj
     * 主要宅基地类型 字段 zygdlx（0：历史用地，1：厂矿企事业单位用地，2：城镇扩展规划用地，3：其他）
     * 是否符合村镇规划 字段 sffhcxgh（0：是，1：否）
     * 是否符合土地利用总规划【改成】 字段 sffhtdlyztghqk(0:是,1:否)
     * 影响动力使用情况 字段 ydsxqk （0：有，1：无)
     * 影响动力符合影响动力原因 字段 myhfhgydsxyy (0：因规划影响，1：因市场环境影响
     * 生否责成下在政府拆赔 字段 sfzcxzcf （0：是，1：否）
     * 是否启动法院强制执行 字段 sfsqfyqzzx （0：是，1：否）
     * 法院是否受理 字段 fysfsl （0：是，1：否
     * 补测说明 字段 bcsm
     * 调查人员签名 字段 sign
     * 房屋用途 字段 fwyt
     * 建设状态名称 字段 jsztmc
     * 是否符合项目名称 字段 sffpxm,jszt_xz
     * 是否属于不明图元 字段 sfsjbmymqyq 0是 1否
     * 不明图元名称 字段 bmmc
     * 留用情况 字段 lyqk (0：有，1：无)
     * 是否应补测农村大数据相关 字段 ybcncpdscxg
     * 属性二维几何 字段 shape
     * <p>
     * <p>
     * -----------------------------基础数据获取-----------------------
     * 采集过程中插入数据要带上的数据
     * createTime 采集创建的时间
     * lon createTime 时的经度
     * lat createTime 时的纬度
     * dcrymc  当前用户的
     * <p>
     * ---------------------------中间流程产生的符合-----------------------------
     * submittime 提交时间
     * sjpc 当前系统时间批次
     * status 0 未提交进入提交流程 ，1已提交提交接口完成，2.已核实处理完成
     * hsjg 核实结果详情
     *
     * 编号规则结构
     * ZC	[11位行政区划代码]	 C02[加2位调查类型编码]4[4位数据类型编码]	+[调查类型编码]+3调查方工作会社代码(核查)+5调查方社代码（核查）+[10位核查单据编码]	[扩展位]	例如：ZC[540101100000]C02-3-5-[072500100000045]['扩展内容']
     *
     * 那么我们需要解析出给字段便于查询所以加入如下字段
     * 扩展位ztxt
     * 核查单据编号mph
     */


    /**
     * 房屋补充数据记录ID
     */
    @Id
    @Column(name = "f_id")
    private String id;

    /**
     * 采集数据:房屋记录ID FK
     */
    @Column(name = "f_sjbh")
    private String sjbh;

    /**
     * 采集数据:问卷调查记录ID FK
     */
    @Column(name = "f_tbid")
    private String tbid;

    /**
     * 采集数据:房屋编号
     */
    @Column(name = "f_fwbh")
    private String fwbh;

    /**
     * 采集数据:房屋坐落
     */
    @Column(name = "f_fwzl")
    private String fwzl;

    /**
     * 采集数据:建设类型
     */
    @Column(name = "f_jslx")
    private Integer jslx;

    /**
     * 采集数据:房屋面积
     */
    @Column(name = "f_fwmj")
    private Double fwmj;

    /**
     * 采集数据:房屋类型
     */
    @Column(name = "f_fwlx")
    private Integer fwlx;

    /**
     * 采集数据:项目名称
     */
    @Column(name = "f_xmmc")
    private String xmmc;

    /**
     * 采集数据:个人姓名
     */
    @Column(name = "f_grxm")
    private String grxm;

    /**
     * 采集数据:个人身份
     */
    @Column(name = "f_grsf")
    private String grsf;

    /**
     * 采集数据:是否补测宗数
     */
    @Column(name = "f_sfbccm")
    private Integer sfbccm;

    /**
     * 采集数据:单位名称
     */
    @Column(name = "f_dwmc")
    private String dwmc;

    /**
     * 采集数据:土地来源
     */
    @Column(name = "f_tdly")
    private String tdly;

    /**
     * 采集数据:缴费原因
     */
    @Column(name = "f_jfyy")
    private String jfyy;

    /**
     * 采集数据:开工时间
     */
    @Column(name = "f_kgsj")
    private String kgsj;

    /**
     * 采集数据:该房屋是否存在
     */
    @Column(name = "f_fwsfcs")
    private String fwsfcs;

    /**
     * 采集数据:是否为宅基地看户的院落
     */
    @Column(name = "f_sffhyhyz")
    private String sffhyhyz;

    /**
     * 采集数据:一户多宅原因
     */
    @Column(name = "f_yhdzyy")
    private Integer yhdzyy;

    /**
     * 采集数据:宅基地确权或房屋重置调查表中房屋总面积
     */
    @Column(name = "f_fwzdmj")
    private Double fwzdmj;

    /**
     * 采集数据:农村集体土地上本次主要房屋总面积
     */
    @Column(name = "f_zygdmj")
    private Double zygdmj;

    /**
     * 采集数据:农村集体土地上本次一剪就不能同面积
     */
    @Column(name = "f_zyyjjbntmj")
    private Double zyyjjbntmj;

    /**
     * 采集数据:是否应缴存土地（集体）面积
     */
    @Column(name = "f_ccbdqzjdmzmj")
    private Double ccbdqzjdmzmj;

    /**
     * 采集数据:主要宅基地类型
     */
    @Column(name = "f_zygdlx")
    private Integer zygdlx;

    /**
     * 采集数据:是否符合村镇规划
     */
    @Column(name = "f_sffhcxgh")
    private String sffhcxgh;

    /**
     * 采集数据:土地利用总规划
     */
    @Column(name = "f_sffhtdlyztghqk")
    private String sffhtdlyztghqk;

    /**
     * 采集数据:影响通用情况
     */
    @Column(name = "f_ydsxqk")
    private Integer ydsxqk;

    /**
     * 采集数据:影响通用情况-说明
     */
    @Column(name = "f_myhfhgydsxyy")
    private Integer myhfhgydsxyy;

    /**
     * 采集数据:是否责成下在政府拆迁
     */
    @Column(name = "f_sfzcxzcf")
    private Integer sfzcxzcf;

    /**
     * 采集数据:是否启动法院强制执行
     */
    @Column(name = "f_sfsqfyqzzx")
    private Integer sfsqfyqzzx;

    /**
     * 采集数据:法院是否受理
     */
    @Column(name = "f_fysfsl")
    private Integer fysfsl;

    /**
     * 采集数据:补测说明
     */
    @Column(name = "f_bcsm")
    private String bcsm;

    /**
     * 采集数据:签名
     */
    @Column(name = "f_sign")
    private String sign;


    /**
     * 上传增加采集字段信息
     */
     /**
     * 采集数据:房屋用途
     */
    @Column(name = "f_fwyt")
    private String fwyt;
    /**
     * 采集数据:建设状态名称
     */
    @Column(name = "f_jsztmc")
    private String jsztmc;

    /**
     * 采集数据:建设状态(新增/修正)
     */
    @Column(name = "f_jszt_xz")
    private String jszt_xz;

    /**
     * 采集数据:是否符合项目
     */
    @Column(name = "f_sffpxm")
    private Integer sffpxm;
    /**
     * 采集数据:是否属于不明图元(0是,1否)
     */
    @Column(name = "f_sfsjbmymqyq")
    private Integer sfsjbmymqyq;
    /**
     * 采集数据:不明图元名称
     */
    @Column(name = "f_bmmc")
    private String bmmc;
    /**
     * 采集数据:留用情况(0有/1无)
     */
    @Column(name = "f_lyqk")
    private String lyqk;
    /**
     * 采集数据:是否应补测农村大数据相关
     */
    @Column(name = "f_ybcncpdscxg")
    private Integer ybcncpdscxg;
    /**
     * 采集数据:属性二维几何字段3857
     */
    @Column(name = "f_shape")
    private String shape;

    /**
     * 采集数据:创建时间
     */
    @Column(name = "f_createtime")
    private String createTime;
    /**
     * 创建时间时经度
     */
    @Column(name = "f_lon")
    private Double lon;
    /**
     * 创建时间时纬度
     */
    @Column(name = "f_lat")
    private Double lat;
    /**
     * 采集人员名称
     */
    @Column(name = "f_dcrymc")
    private String dcrymc;
    /**
     * 调查时间
     */
    @Column(name = "f_dcsj")
    private String dcsj;
    /**
     * Stored as free text under f_requestid. Within this class it is set only through the
     * constructor or its setter and is never derived from other fields.
     */
    @Column(name = "f_requestid")
    private String requestId;
    /**
     * 存在隐患的需要后续进行核查
     * 0 不需要 1需要进行核查
     */
    @Column(name = "f_needhc")
    private Integer needhc;
    /**
     * 更新时间
     */
    @Column(name = "f_updatetime")
    private String updatetime;
    /**
     * 属性二维几何字段4326
     */
    @Column(name = "f_shape_g")
    private String shape_g;
    /**
     * 中心点经度
     */
    @Column(name = "f_lon_g")
    private Double lon_g;
    /**
     * 中心点纬度
     */
    @Column(name = "f_lat_g")
    private Double lat_g;
    /**
     * 代表房屋标识(0：未代表，1：楼幢数据，2：楼层数据，3：户数据，4：人数据)
     */
    @Column(name = "f_ismain")
    private Integer ismain;
    /**
     * 行政区代码:新的
     */
    @Column(name = "f_xzqdm")
    private String xzqdm;
    /**
     * 提交时间
     */
    @Column(name = "f_submittime")
    private String submittime;
    /**
     * 数据批次
     */
    @Column(name = "f_sjpc")
    private String sjpc;
    /**
     * 0 未提交进入提交流程 ，1已提交提交接口完成，2.已核实处理完成
     */
    @Column(name = "f_status")
    private Integer status;
    //以下为中间流程产出结果数据
    /**
     * 流程核实结果
     */
    @Column(name = "f_hsjg")
    private String hsjg;
    /**
     * Transient, so it is not written to or loaded from the table. On an entity read back from the
     * database it stays null until code sets it on that object.
     */
    @Transient
    private String xzjd;
    /**
     * Like xzjd, this is transient and carried only in memory. Its value is lost once the record
     * is loaded again from the table.
     */
    @Transient
    private String csq;
    /**
     * 扩展位txt
     */
    @Column(name = "f_zu")
    private String ztxt;
    //核查单据编码
    @Column(name = "f_mph")
    private String mph;
    /**
     * 影响通用情况
     */
    @Column(name = "f_ydsxqkstr")
    private String ydsxqkstr;
    /**
     * 填写的为可以转换后的行政区代码
     */
    @Column(name = "f_xzqdmsys")
    private String xzqdmsys;
    /**
     * This column is separate from status (f_status) above. Nothing in this class keeps the two in
     * step, so updating one leaves the other unchanged.
     */
    @Column(name = "f_state")
    private Integer state;
    /**
     * 录入人（采集人）
     */
    @Column(name = "f_operuid")
    private Long operuid;
    /**
     * 录入时间
     */
    @Column(name = "f_opertime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date opertime;
    /*身份证号码*/
    @Column(name = "f_idcard")
    private String idcard;
    /**
     * Unidirectional one-to-many link. Under standard JPA, the f_galleryid column belongs to the
     * AppMedia table and holds this record's f_id, so a media row belongs to this record when its
     * f_galleryid equals this id. The fetch is lazy, so the set may be loaded on first access
     * rather than together with the record, and that access needs an open persistence context.
     */
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName="f_id", name="f_galleryid")
    private Set<AppMedia> appMedia;
    /**
     * 图斑类型
     */
    @Column(name = "f_type")
    private String type;
    //qc check
    /*是否红线*/
    @Column(name = "f_sfhjsjxz")
    private String sfhjsjxz;
    //内外业提供字段//
    /*是否属于海岸线以下海域*/
    @Column(name = "f_bsympfwyy")
    private Integer bsympfwyy;
    /*内网中宗地*/
    @Column(name = "f_nfwbh")
    private String nfwbh;
    /*核实说明*/
    @Column(name = "f_hssm")
    private String hssm;
    /*内网中的宅基地代表户的原始记录*/
    @Column(name = "f_fwsh")
    private String fwsh;
    /*关联房屋编号*/
    @Column(name = "f_xgfwbh")
    private String xgfwbh;
    //内业规则质检字段
    /*质检的结果内业质检*/
    @Column(name = "f_qcstatus")
    private Integer qcstatus;
    /*质检处理的结果详情*/
    @Column(name = "f_qcresult")
    private String qcresult;
    /*检查出来房屋的ID*/
    @Column(name = "f_xgcdm")
    private String xgcdm;
    /*关联规则编号*/
    @Column(name = "f_gjbh")
    private String gjbh;
    /*关联数据作者处理（只是作为数据关联）*/
    @Transient
    private String tbbh;
    /**
     * Declared as Integer rather than int, so it stays null until something sets it. Being
     * transient, any match result computed in memory is never saved.
     */
    @Transient
    private Integer mpjg;//0=匹配到了，其他时未匹配到
    /**
     * All-field constructor that copies each argument into the field of the same name, in
     * declaration order, with no validation or defaults, so null arguments stay null. Many
     * adjacent parameters share a type (String, Integer or Double), so an argument shifted by one
     * position still compiles and ends up in the wrong column. Callers must follow this exact
     * order.
     */
    public LzgdjfFwBcjz(final String id, final String sjbh, final String tbid, final String fwbh, final String fwzl, final Integer jslx, final Double fwmj, final Integer fwlx, final String xmmc, final String grxm, final String grsf, final Integer sfbccm, final String dwmc, final String tdly, final String jfyy, final String kgsj, final String fwsfcs, final String sffhyhyz, final Integer yhdzyy, final Double fwzdmj, final Double zygdmj, final Double zyyjjbntmj, final Double ccbdqzjdmzmj, final Integer zygdlx, final String sffhcxgh, final String sffhtdlyztghqk, final Integer ydsxqk, final Integer myhfhgydsxyy, final Integer sfzcxzcf, final Integer sfsqfyqzzx, final Integer fysfsl, final String bcsm, final String sign, final String fwyt, final String jsztmc, final String jszt_xz, final Integer sffpxm, final Integer sfsjbmymqyq, final String bmmc, final String lyqk, final Integer ybcncpdscxg, final String shape, final String createTime, final Double lon, final Double lat, final String dcrymc, final String dcsj, final String requestId, final Integer needhc, final String updatetime, final String shape_g, final Double lon_g, final Double lat_g, final Integer ismain, final String xzqdm, final String submittime, final String sjpc, final Integer status, final String hsjg, final String xzjd, final String csq, final String ztxt, final String mph, final String ydsxqkstr, final String xzqdmsys, final Integer state, final Long operuid, final Date opertime, final String idcard, final Set<AppMedia> appMedia, final String type, final String sfhjsjxz, final Integer bsympfwyy, final String nfwbh, final String hssm, final String fwsh, final String xgfwbh, final Integer qcstatus, final String qcresult, final String xgcdm, final String gjbh, final String tbbh, final Integer mpjg) {
        // The id has no generation annotation, so the value passed here or through setId is what
        // JPA uses as the primary key. It must be set before the entity is persisted.
        this.id = id;
        this.sjbh = sjbh;
        this.tbid = tbid;
        this.fwbh = fwbh;
        this.fwzl = fwzl;
        this.jslx = jslx;
        this.fwmj = fwmj;
        this.fwlx = fwlx;
        this.xmmc = xmmc;
        this.grxm = grxm;
        this.grsf = grsf;
        this.sfbccm = sfbccm;
        this.dwmc = dwmc;
        this.tdly = tdly;
        this.jfyy = jfyy;
        this.kgsj = kgsj;
        this.fwsfcs = fwsfcs;
        this.sffhyhyz = sffhyhyz;
        this.yhdzyy = yhdzyy;
        this.fwzdmj = fwzdmj;
        this.zygdmj = zygdmj;
        this.zyyjjbntmj = zyyjjbntmj;
        this.ccbdqzjdmzmj = ccbdqzjdmzmj;
        this.zygdlx = zygdlx;
        this.sffhcxgh = sffhcxgh;
        this.sffhtdlyztghqk = sffhtdlyztghqk;
        this.ydsxqk = ydsxqk;
        this.myhfhgydsxyy = myhfhgydsxyy;
        this.sfzcxzcf = sfzcxzcf;
        this.sfsqfyqzzx = sfsqfyqzzx;
        this.fysfsl = fysfsl;
        this.bcsm = bcsm;
        this.sign = sign;
        this.fwyt = fwyt;
        this.jsztmc = jsztmc;
        this.jszt_xz = jszt_xz;
        this.sffpxm = sffpxm;
        this.sfsjbmymqyq = sfsjbmymqyq;
        this.bmmc = bmmc;
        this.lyqk = lyqk;
        this.ybcncpdscxg = ybcncpdscxg;
        // shape and shape_g are stored as independent strings and nothing here converts one into
        // the other. The caller must keep the two geometries consistent.
        this.shape = shape;
        this.createTime = createTime;
        // lon and lat are adjacent Double parameters, so swapping them compiles without any error.
        // The same risk applies to lon_g and lat_g further down.
        this.lon = lon;
        this.lat = lat;
        this.dcrymc = dcrymc;
        this.dcsj = dcsj;
        this.requestId = requestId;
        this.needhc = needhc;
        this.updatetime = updatetime;
        this.shape_g = shape_g;
        this.lon_g = lon_g;
        this.lat_g = lat_g;
        this.ismain = ismain;
        this.xzqdm = xzqdm;
        this.submittime = submittime;
        this.sjpc = sjpc;
        // status is stored exactly as given. The constructor does not check that it matches one of
        // the codes described on the field.
        this.status = status;
        this.hsjg = hsjg;
        // xzjd and csq are transient, so values passed here exist only on this instance.
        // Persisting the entity does not save them.
        this.xzjd = xzjd;
        this.csq = csq;
        this.ztxt = ztxt;
        this.mph = mph;
        this.ydsxqkstr = ydsxqkstr;
        this.xzqdmsys = xzqdmsys;
        this.state = state;
        this.operuid = operuid;
        // opertime is the only Date field, and its JsonFormat renders it in GMT+8. For example, an
        // instant at 00:00:00 UTC serializes as 08:00:00. The other time fields are Strings,
        // stored and serialized exactly as given.
        this.opertime = opertime;
        this.idcard = idcard;
        // The caller's set is stored by reference, not copied, so later changes to that set are
        // visible through this entity.
        this.appMedia = appMedia;
        this.type = type;
        this.sfhjsjxz = sfhjsjxz;
        this.bsympfwyy = bsympfwyy;
        this.nfwbh = nfwbh;
        this.hssm = hssm;
        this.fwsh = fwsh;
        this.xgfwbh = xgfwbh;
        this.qcstatus = qcstatus;
        this.qcresult = qcresult;
        this.xgcdm = xgcdm;
        this.gjbh = gjbh;
        // tbbh and mpjg are also transient. They can be passed in through this constructor, but
        // they are dropped when the entity is saved.
        this.tbbh = tbbh;
        this.mpjg = mpjg;
    }
}
