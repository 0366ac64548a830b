/*
 * Maps tb_cfg_model3d: one 3D model service with a name, URL, sort number, default flag and config
 * string, all stored as plain columns. It has no field that links it to MapDataType3D or any other
 * entity, so it is read and saved on its own.
 */
package com.garralin.landteam.onemap.model.entity.multimap;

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
 * 三维模型配置.
 */
@Entity
@Table(name = "tb_cfg_model3d")
@Getter
@Setter
public class Model3DConfig implements GiCrudEntity<String> {

    /**
     * The key is generated on first persist by the named generator class.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 服务地址
     */
    @Column(name = "f_url")
    private String url;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort;

    /**
     * 是否默认
     */
    @Column(name = "f_isdefault")
    private Integer isDefault;

    /**
     * 配置
     */
    @Column(name = "f_config")
    private String config;
}
