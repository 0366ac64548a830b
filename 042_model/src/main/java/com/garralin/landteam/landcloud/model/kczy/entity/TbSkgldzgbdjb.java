/*
 * Maps one row of table tb_skgldzgbdjb to a JPA entity with a UUID string key, contact and photo
 * fields, filler and timestamp fields, and region names paired with their division codes. Lombok
 * supplies accessors and toString, and GiCrudEntity types the key as String.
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
import lombok.ToString;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tb_skgldzgbdjb")
@Data
@ToString
public class TbSkgldzgbdjb implements GiCrudEntity<String> {
    /**
     * When a new row is saved, Hibernate fills this key with a random UUID string from its uuid2
     * strategy.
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

    @Column(name = "f_name")
    @GaModelField(text = "名称")
    private String name;

    @Column(name = "f_phone")
    @GaModelField(text = "联系电话")
    private String phone;

    @Column(name = "f_lbqy")
    @GaModelField(text = "包联区域")
    private String lbqy;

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
     * Jackson writes and parses this Date as yyyy-MM-dd HH:mm:ss text in GMT+8, whatever the JVM's
     * default zone is.
     */
    @Column(name = "f_tbsj")
    @GaModelField(text = "填报日期")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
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

    @Column(name = "f_createtime")
    @GaModelField(text = "创建时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private Date createTime;

    @Column(name = "f_updatetime")
    @GaModelField(text = "更新时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private Date updateTime;

    @Column(name = "f_qx")
    @GaModelField(text = "区县")
    private String qx;

    @Column(name = "f_xzj")
    @GaModelField(text = "乡镇（街）")
    private String xzj;

    @Column(name = "f_cj")
    @GaModelField(text = "村（居）")
    private String cj;

    @Column(name = "f_zw")
    @GaModelField(text = "职务")
    private String zw;

    /**
     * Each region name (qx, xzj, cj) has a matching code column, and nothing here keeps the name
     * and code in step.
     */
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
