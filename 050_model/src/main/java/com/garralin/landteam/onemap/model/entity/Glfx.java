/*
 * Maps rows of tb_onemap_glfx to a JPA entity whose getters and setters are generated by Lombok,
 * storing several string ids and keys, including a catalog id. The catalog, its layer nodes and a
 * query service ride along as transient fields, so they are not persisted and stay null until they
 * are set through their setters after loading.
 */
package com.garralin.landteam.onemap.model.entity;

import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalog;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogLayer;
import com.garralin.landteam.onemap.model.entity.catalog.QueryService;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;
import java.util.List;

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
 * 管理分析实体
 * 分析按照图层关联在一起
 */
@Getter
@Setter
@Entity
@Table(name = "tb_onemap_glfx")
public class Glfx implements Serializable, GiCrudEntity<String> {

    private static final long serialVersionUID = -5194041999876090009L;

    /**
     * Hibernate assigns the id from the named generator class on persist.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator",
            strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    @Column(name = "f_glfxid")
    private String glfxId;

    @Column(name = "f_yzfxid")
    private String yzfxId;

    /**
     * Only this id string is stored; JPA does not fill the transient catalog field from it.
     */
    @Column(name = "f_catalogid")
    private String catalogId;

    @Column(name = "f_cfgkey")
    private String cfgKey;

    @Column(name = "f_glfxkey")
    private String glfxKey;

    //目录
    @Transient
    private OneMapCatalog catalog;

    //目录下层树节点
    @Transient
    private List<OneMapCatalogLayer> layers;

    //服务
    @Transient
    private QueryService queryService;
}
