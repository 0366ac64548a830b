/*
 * Maps tb_cfg_terrain: one terrain service with a name, a string type, a URL, a sort number, a
 * default flag and a state integer. type is a plain string column rather than a relation, so JPA
 * never joins these rows to TerrainType and never fills TerrainType.chidren from them.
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
 * 地形配置; type is the name of its TerrainType.
 */
@Entity
@Table(name = "tb_cfg_terrain")
@Getter
@Setter
public class TerrainConfig implements GiCrudEntity<String> {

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
     * 状态
     */
    @Column(name = "f_state")
    private Integer state;
}
