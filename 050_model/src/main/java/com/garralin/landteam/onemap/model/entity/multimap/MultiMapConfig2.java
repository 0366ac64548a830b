/*
 * Maps tb_cfg_multimap: a keyed multi-map setup with a name and a remark. layers is @Transient, so
 * JPA neither loads nor saves MultiMapLayer2 rows with it. Those rows point back through their
 * configId, and whatever fills layers has to query them separately.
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
 * 多图配置; layers are loaded with it.
 */
@Entity
@Table(name = "tb_cfg_multimap")
@Getter
@Setter
public class MultiMapConfig2 implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 配置key
     */
    @Column(name = "f_key")
    private String key;

    /**
     * 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 备注
     */
    @Column(name = "f_remark")
    private String remark;

    /**
     * 图层
     */
    @Transient
    private List<MultiMapLayer2> layers;
}
