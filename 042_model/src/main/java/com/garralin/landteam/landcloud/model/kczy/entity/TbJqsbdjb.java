/*
 * Maps one row of table tb_jqsbdjb to a JPA entity recording a registered piece of equipment. Each
 * field maps to an f_-prefixed column. The row carries the district, town and village names
 * alongside their administrative division codes, plus the equipment type, owner and owner contact,
 * the factory serial number and two image URLs. It also holds the reporter, reporting unit,
 * responsible officials and creation and update times. The shared framework reads the labels in
 * each GaModelField annotation.
 */
package com.garralin.landteam.landcloud.model.kczy.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.GenericGenerator;

@Data
@Entity
@Table(name = "tb_jqsbdjb")
public class TbJqsbdjb implements GiCrudEntity<String> {

    /**
     * Hibernate fills id with a uuid2-generated UUID string when a new entity is persisted, so
     * callers leave it null on insert. A non-null id marks a row that already exists.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @GaModelField(text = "主键")
    private String id;
    /**
     * 序号
     */
    @Column(name = "f_xh")
    @GaModelField(text = "序号")
    private String xh;
    /**
     * 乡镇（街）
     */
    @Column(name = "f_xzj")
    @GaModelField(text = "乡镇（街）")
    private String xzj;
    /**
     * 村（居）
     */
    @Column(name = "f_cj")
    @GaModelField(text = "村（居）")
    private String cj;
    /**
     * 设备类型
     */
    @Column(name = "f_sblx")
    @GaModelField(text = "设备类型")
    private String sblx;
    /**
     * 设备所有者
     */
    @Column(name = "f_sbsyz")
    @GaModelField(text = "设备所有者")
    private String sbsyz;
    /**
     * 出厂编号
     */
    @Column(name = "f_ccbh")
    @GaModelField(text = "出厂编号（唯一标识码）")
    private String ccbh;
    /**
     * 设备照片
     */
    @Column(name="f_sbzp_url")
    @GaModelField(text = "设备照片")
    private String sbzpUrl;
    /**
     * 非道路移动机械环保信息采集卡
     */
    @Column(name="f_xxcjk_url")
    @GaModelField(text = "非道路移动机械环保信息采集卡")
    private String xxcjkUrl;
    /**
     * 备注
     */
    @Column(name = "f_bz")
    @GaModelField(text = "备注")
    private String bz;
    /**
     * 填报人
     */
    @Column(name = "f_tbr")
    @GaModelField(text = "填报人")
    private String tbr;
    /**
     * 填报时间
     */
    @Column(name = "f_tbsj")
    @GaModelField(text = "填报日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date tbsj;
    /**
     * 填报单位
     */
    @Column(name = "f_tbdw")
    @GaModelField(text = "填报单位")
    private String tbdw;
    /**
     * 政府主要负责同志
     */
    @Column(name="f_zfzyfztz")
    @GaModelField(text = "政府主要负责同志")
    private String zfzyfztz;
    /**
     * 党委主要负责同志
     */
    @Column(name="f_dwzyfztz")
    @GaModelField(text = "党委主要负责同志")
    private String dwzyfztz;
    /**
     * 创建时间
     */
    @Column(name="f_createtime")
    @GaModelField(text = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    /**
     * 更新时间
     */
    @Column(name="f_updatetime")
    @GaModelField(text = "更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
    /**
     * 区县
     */
    @Column(name = "f_qx")
    @GaModelField(text = "区县")
    private String qx;
    /**
     * 乡镇（街）行政区划编码
     */
    @Column(name = "f_xzj_code")
    @GaModelField(text = "乡镇（街）行政区划编码")
    private String xzjCode;
    /**
     * 村（居）行政区划编码
     */
    @Column(name = "f_cj_code")
    @GaModelField(text = "村（居）行政区划编码")
    private String cjCode;
    /**
     * 区县行政区划编码
     */
    @Column(name = "f_qx_code")
    @GaModelField(text = "区县行政区划编码")
    private String qxCode;
    /**
     * 设备所有者联系方式
     */
    @Column(name = "f_sbsyzlxfs")
    @GaModelField(text = "设备所有者联系方式")
    private String sbsyzlxfs;
}
