/*
 * Maps tb_biz_filemeta, key/value rows attached to a related object (relid) for one version, each
 * with a sort number. key, value and version are all strings. The mapping declares no unique
 * constraint on relid, version and key, so the same key can be stored more than once for one
 * version.
 */
package com.garralin.landteam.onemap.model.entity.file;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;

/**
 * 元数据项 of a catalog version.
 */
@Entity
@Table(name = "tb_biz_filemeta")
@Getter
@Setter
public class FileMeta implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 关联id
     */
    @Column(name = "f_relid")
    private String relid;

    /**
     * 元数据项
     */
    @Column(name = "f_key")
    private String key;

    /**
     * 值
     */
    @Column(name = "f_value")
    private String value;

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
}
