/*
 * JPA entity for table dkfjjbxx, with one attachment row per bsm, linked to a plot through dkbsm,
 * the column that keys dkdchsxx. Attachment content can be held inline in fj or referenced through
 * url, with size and md5 stored alongside.
 */
package com.garralin.landteam.customtask.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 地块附件基本信息表
 */
@Data
@Table(name = "dkfjjbxx")
@Entity
public class Dkfjjbxx implements GiCrudEntity<String> {
    @Id
    @GaModelField(text = "标识码")
    @Column(name = "bsm")
    private String bsm;

    @GaModelField(text = "地块标识码")
    @Column(name = "dkbsm")
    private String dkbsm;

    @GaModelField(text = "县级行政区代码")
    @Column(name = "xzqdm")
    private String xzqdm;

    @GaModelField(text = "带扩展名的附件名称，扩展名：jpg，jpeg，png，bmp，gif，pdf，eml，doc，docx")
    @Column(name = "fjmc")
    private String fjmc;

    @GaModelField(text = "附件类型")
    @Column(name = "fjlx")
    private String fjlx;

    @GaModelField(text = "上传人员")
    @Column(name = "scry")
    private String scry;

    @GaModelField(text = "上传时间，精确到秒格式：yyyy-MM-dd HH:mm:ss")
    @Column(name = "scsj")
    private String scsj;

    /**
     * fjdx is an Integer, so a size above Integer.MAX_VALUE bytes, about 2 GiB, cannot be
     * represented.
     */
    @GaModelField(text = "附件大小(字节)")
    @Column(name = "fjdx")
    private Integer fjdx;

    @GaModelField(text = "文件md5值")
    @Column(name = "md5")
    private String md5;

    @GaModelField(text = "附件的二进制")
    @Column(name = "fj")
    private byte[] fj;

    @GaModelField(text = "附件云存储路径")
    @Column(name = "url")
    private String url;
}
