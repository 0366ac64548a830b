/*
 * Maps tb_biz_catalog_layer: each row holds one service URL and service type for a catalog (pid)
 * at a given version, with an isDefault integer and a remark. pid is a plain string column, not a
 * JPA relation, so no fetch or cascade runs between a layer and its catalog through this mapping.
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
 * 目录图层: one map-service version of a catalog.
 */
@Entity
@Table(name = "tb_biz_catalog_layer")
@Getter
@Setter
public class OneMapCatalogLayer implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 所属目录id
     */
    @Column(name = "f_pid")
    private String pid;

    /**
     * 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 版本
     */
    @Column(name = "f_version")
    private String version;

    /**
     * 服务地址
     */
    @Column(name = "f_url")
    private String url;

    /**
     * 服务类型
     */
    @Column(name = "f_servicetype")
    private String serviceType;

    /**
     * 是否默认版本
     */
    @Column(name = "f_isdefault")
    private Integer isDefault;

    /**
     * 备注
     */
    @Column(name = "f_remark")
    private String remark;
}
