/*
 * Maps tb_biz_filehead: for a related object (relid) it stores an Integer version, a relidfield
 * string and a title. version is an Integer here but a String in OneMapCatalogDesc,
 * OneMapCatalogFile and FileMeta, so comparing versions across these entities needs a conversion.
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
 * 文件头: the version header of a related object.
 */
@Entity
@Table(name = "tb_biz_filehead")
@Getter
@Setter
public class FileHead implements GiCrudEntity<String> {

    /**
     * The key is generated on first persist by the named generator class.
     */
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
     * 版本
     */
    @Column(name = "f_version")
    private Integer version;

    /**
     * 关联字段
     */
    @Column(name = "f_relidfield")
    private String relidfield;

    /**
     * 标题
     */
    @Column(name = "f_title")
    private String title;
}
