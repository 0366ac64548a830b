/*
 * Maps tb_cfg_map3d: a named 3D map service with a URL, a string type, a topbuttom placement code,
 * a sort number and a config string.
 */
package com.garralin.landteam.onemap.model.entity.multimap;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * 三维地图配置; type is the name of its MapDataType3D.
 */
@Entity
@Table(name = "tb_cfg_map3d")
@Getter
@Setter
public class MapConfig3D implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    /**
     * 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 类型
     */
    @Column(name = "f_type")
    private String type;

    /**
     * 服务地址
     */
    @Column(name = "f_url")
    private String url;

    /**
     * 1顶部 2底部
     */
    @Column(name = "f_topbuttom")
    private Integer topbuttom;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort;

    /**
     * 配置
     */
    @Column(name = "f_config")
    private String config;
}
