/*
 * Maps tb_biz_file, the stored record of one file: the id of the object it belongs to (relId), its
 * name, path, extension, type, region code, size and creation time. The name, url, ext and type
 * columns share their names with the @Transient fields of OneMapCatalogFile. size is a Long
 * wrapper, so a row saved without a size reads back as null rather than zero.
 */
package com.garralin.landteam.onemap.model.entity.file;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;

/**
 * 文件; url is relative to ftp.basepath.
 */
@Entity
@Table(name = "tb_biz_file")
@Getter
@Setter
public class File implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 关联id
     */
    @Column(name = "f_relid")
    private String relId;

    /**
     * 文件名
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 路径
     */
    @Column(name = "f_url")
    private String url;

    /**
     * 扩展名
     */
    @Column(name = "f_ext")
    private String ext;

    /**
     * 类型
     */
    @Column(name = "f_type")
    private String type;

    /**
     * 行政区代码
     */
    @Column(name = "f_regioncode")
    private String regioncode;

    /**
     * 大小
     */
    @Column(name = "f_size")
    private Long size;

    /**
     * 创建时间
     */
    @Column(name = "f_createtime")
    private Date createtime;
}
