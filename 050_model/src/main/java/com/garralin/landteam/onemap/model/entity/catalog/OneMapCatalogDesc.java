/*
 * Maps tb_biz_catalog_desc to an entity holding a catalog id, a version string and an HTML body.
 * cataId is a plain string column rather than a JPA relation, so any link to a catalog row is kept
 * by the code that reads it.
 */
package com.garralin.landteam.onemap.model.entity.catalog;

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
 * 目录描述: one HTML description per catalog and version.
 */
@Entity
@Table(name = "tb_biz_catalog_desc")
@Getter
@Setter
public class OneMapCatalogDesc implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 目录id
     */
    @Column(name = "f_cataid")
    private String cataId;

    /**
     * 版本
     */
    @Column(name = "f_version")
    private String version;

    /**
     * 描述内容
     */
    @Column(name = "f_html")
    private String html;
}
