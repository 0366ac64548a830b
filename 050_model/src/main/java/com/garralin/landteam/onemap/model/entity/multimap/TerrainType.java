/*
 * Maps tb_cfg_terrain_type, a named terrain group with a sort number and a default flag. Its
 * chidren list of TerrainConfig is @Transient, so it is null after loading and ignored when
 * saving. The spelling chidren is also the property name that the Lombok accessors, and any JSON
 * built from them, expose.
 */
package com.garralin.landteam.onemap.model.entity.multimap;

import com.gw.base.gpa.entity.GiCrudEntity;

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
 * 地形类型; chidren are its configs.
 */
@Entity
@Table(name = "tb_cfg_terrain_type")
@Getter
@Setter
public class TerrainType implements GiCrudEntity<String> {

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
    @Transient
    private List<TerrainConfig> chidren;
}
