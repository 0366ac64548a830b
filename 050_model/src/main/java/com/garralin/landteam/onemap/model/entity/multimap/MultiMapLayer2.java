/*
 * Maps tb_cfg_multimap_layer: one map layer tied to a MultiMapConfig2 through configId, with a
 * group name, a layer name, a URL, a catalogId, a sort number and a disabled flag. These links are
 * plain string columns, not JPA relations. No fetch or cascade runs through this mapping, so
 * removing a config leaves its layer rows unless other code deletes them.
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
 * 多图图层, sorted within a config and group.
 */
@Entity
@Table(name = "tb_cfg_multimap_layer")
@Getter
@Setter
public class MultiMapLayer2 implements GiCrudEntity<String> {

    /**
     * The key is generated on first persist by the named generator class, so new layers are saved
     * with a null id.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 配置id
     */
    @Column(name = "f_configid")
    private String configId;

    /**
     * 分组
     */
    @Column(name = "f_group")
    private String group;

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
     * 目录id
     */
    @Column(name = "f_catalogid")
    private String catalogId;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort;

    /**
     * 是否停用
     */
    @Column(name = "f_disabled")
    private Integer disabled;
}
