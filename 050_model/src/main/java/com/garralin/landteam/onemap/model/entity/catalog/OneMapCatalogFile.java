/*
 * Maps tb_biz_catalog_file, the rows that link a catalog (relid) to a file (fileid) for one
 * version, each with a sort number. Only id, relid, fileid, version and sort are stored. name,
 * url, ext and type are @Transient, so JPA never reads or writes them. They stay null on a loaded
 * row until other code copies values in, and they are dropped on save.
 */
package com.garralin.landteam.onemap.model.entity.catalog;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;

/**
 * 目录关联文件; name, url, ext and type are filled from the File row.
 */
@Entity
@Table(name = "tb_biz_catalog_file")
@Getter
@Setter
public class OneMapCatalogFile implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 所属目录id
     */
    @Column(name = "f_relid")
    private String relid;

    /**
     * 文件id
     */
    @Column(name = "f_fileid")
    private String fileid;

    /**
     * 版本
     */
    @Column(name = "f_version")
    private String version;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort;

    /**
     * 文件名
     */
    @Transient
    private String name;

    /**
     * 文件地址
     */
    @Transient
    private String url;

    /**
     * 扩展名
     */
    @Transient
    private String ext;

    /**
     * 文件类型
     */
    @Transient
    private String type;
}
