/*
 * JPA entity mapped to table tb_skcyrydjb, one row per record, with every column held as a plain
 * field. Lombok generates its accessors, and GiCrudEntity<String> fixes the key type to the String
 * id. Jackson formats the three Date fields as text in GMT+8, and the region columns hold each
 * level's name and code side by side.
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

@Entity
@Data
@Table(name = "tb_skcyrydjb")
public class TbSkcyrydjb implements GiCrudEntity<String> {
    /**
     * Hibernate's uuid2 strategy fills this on persist with the 36-character text form of a random
     * UUID.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @GaModelField(text = "主键")
    private String id;

    @Column(name = "f_xh")
    @GaModelField(text = "序号")
    private String xh;

    @Column(name = "f_xzj")
    @GaModelField(text = "乡镇（街）")
    private String xzj;

    @Column(name = "f_cj")
    @GaModelField(text = "村（居）")
    private String cj;

    @Column(name = "f_mc")
    @GaModelField(text = "名称")
    private String mc;

    @Column(name = "f_sfzh")
    @GaModelField(text = "身份证号")
    private String sfzh;

    @Column(name = "f_lxdh")
    @GaModelField(text = "联系电话")
    private String lxdh;

    @Column(name = "f_cshylb")
    @GaModelField(text = "从事行业类别")
    private String cshylb;

    @Column(name = "f_rzqymc")
    @GaModelField(text = "任职企业名称")
    private String rzqymc;

    @Column(name = "f_zcgz")
    @GaModelField(text = "职位（工种）")
    private String zcgz;

    @Column(name = "f_url")
    @GaModelField(text = "人员照片地址")
    private String url;

    @Column(name = "f_bz")
    @GaModelField(text = "备注")
    private String bz;

    @Column(name = "f_tbr")
    @GaModelField(text = "填报人")
    private String tbr;

    /**
     * Formatted in GMT+8, so an instant at 00:00:00 UTC is written as 08:00:00, and incoming text
     * in this pattern is read as GMT+8 time.
     */
    @Column(name = "f_tbsj")
    @GaModelField(text = "填报日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date tbsj;

    @Column(name = "f_tbdw")
    @GaModelField(text = "填报单位")
    private String tbdw;

    @Column(name = "f_zfzyfztz")
    @GaModelField(text = "政府主要负责同志")
    private String zfzyfztz;

    @Column(name = "f_dwzyfztz")
    @GaModelField(text = "党委主要负责同志")
    private String dwzyfztz;

    /**
     * Nothing in this class sets the timestamps.
     */
    @Column(name = "f_createtime")
    @GaModelField(text = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    @Column(name = "f_updatetime")
    @GaModelField(text = "更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;

    /**
     * Each name column has a separate *_code column, and nothing here keeps the two consistent.
     */
    @Column(name = "f_qx")
    @GaModelField(text = "区县")
    private String qx;

    @Column(name = "f_xzj_code")
    @GaModelField(text = "乡镇（街）行政区划编码")
    private String xzjCode;

    @Column(name = "f_cj_code")
    @GaModelField(text = "村（居）行政区划编码")
    private String cjCode;

    @Column(name = "f_qx_code")
    @GaModelField(text = "区县行政区划编码")
    private String qxCode;
}
