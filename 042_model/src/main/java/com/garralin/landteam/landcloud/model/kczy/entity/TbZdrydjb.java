/*
 * JPA entity for one row of table tb_zdrydjb, recording a person's locality, name, ID number,
 * phone, category, photo address and reporting details, with each field bound to an f_-prefixed
 * column. Lombok's @Data generates the accessors, equals, hashCode and toString, and the entity is
 * typed to the CRUD interface with a String key matching id.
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

/**
 * 重点人员登记表
 */
@Entity
@Table(name = "tb_zdrydjb")
@Data
public class TbZdrydjb implements GiCrudEntity<String> {

    /**
     * Hibernate's uuid2 generator fills this key when the row is persisted, producing a
     * 36-character hyphenated UUID string.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @GaModelField(text = "主键")
    private String id;

    //序號
    @Column(name = "f_xh")
    @GaModelField(text = "序号")
    private String xh;

    //鄉鎮（街）
    @Column(name = "f_xzj")
    @GaModelField(text = "乡镇（街）")
    private String xzj;

    //村（居）
    @Column(name = "f_cj")
    @GaModelField(text = "村（居）")
    private String cj;

    //名稱
    @Column(name = "f_mc")
    @GaModelField(text = "名称")
    private String mc;

    //身份證號
    @Column(name = "f_sfzh")
    @GaModelField(text = "身份证号")
    private String sfzh;

    //联絡電話
    @Column(name = "f_lxdh")
    @GaModelField(text = "联系电话")
    private String lxdh;

    //人員類別
    @Column(name = "f_rylb")
    @GaModelField(text = "人员类别")
    private String rylb;

    //人員照片地址
    @Column(name = "f_url")
    @GaModelField(text = "人员照片地址")
    private String url;

    //備註
    @Column(name = "f_bz")
    @GaModelField(text = "备注")
    private String bz;

    //填報人
    @Column(name = "f_tbr")
    @GaModelField(text = "填报人")
    private String tbr;

    //填報日期
    @Column(name = "f_tbsj")
    @GaModelField(text = "填报日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date tbsj;

    //填報單位
    @Column(name = "f_tbdw")
    @GaModelField(text = "填报单位")
    private String tbdw;

    //政府主要負責同志
    @Column(name = "f_zfzyfztz")
    @GaModelField(text = "政府主要负责同志")
    private String zfzyfztz;

    //黨委主要負責同志
    @Column(name = "f_dwzyfztz")
    @GaModelField(text = "党委主要负责同志")
    private String dwzyfztz;

    /**
     * Jackson reads and writes this and the other Date fields as "yyyy-MM-dd HH:mm:ss" in GMT+8,
     * so an instant at 00:00:00 UTC appears with hour 08 in JSON.
     */
    @Column(name = "f_createtime")
    @GaModelField(text = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    /**
     * Nothing in this class sets this or createTime; they change only through the setters.
     */
    @Column(name = "f_updatetime")
    @GaModelField(text = "更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;

    /**
     * Region name for the county level, above the township (xzj) and village (cj) names.
     */
    @Column(name = "f_qx")
    @GaModelField(text = "区县")
    private String qx;

    /**
     * Township division code, paired with the xzj name field.
     */
    @Column(name = "f_xzj_code")
    @GaModelField(text = "乡镇（街）行政区划编码")
    private String xzjCode;

    /**
     * Village division code, paired with the cj name field.
     */
    @Column(name = "f_cj_code")
    @GaModelField(text = "村（居）行政区划编码")
    private String cjCode;

    /**
     * County division code, paired with the qx name field.
     */
    @Column(name = "f_qx_code")
    @GaModelField(text = "区县行政区划编码")
    private String qxCode;
}
