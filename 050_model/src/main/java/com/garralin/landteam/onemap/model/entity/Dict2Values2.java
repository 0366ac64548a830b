/*
 * Second JPA mapping of tb_cfg_dict that loads each dictionary together with its DictValue2 rows.
 * The values list is fetched eagerly with the dictionary, matched through the f_dictid column, and
 * ordered by the value entity's sort property. Because that join column is neither inserted nor
 * updated from this side, saving this entity does not change which dictionary a value points to.
 */
package com.garralin.landteam.onemap.model.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;

/**
 * 字典及其字典值 (read view of tb_cfg_dict).
 */
@Entity
@Table(name = "tb_cfg_dict")
@Getter
@Setter
public class Dict2Values2 implements GiCrudEntity<String> {

    /**
     * Uses the same SnowFlakeIdStrGenerator as Dict, which maps the same table.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 字典key
     */
    @Column(name = "f_key")
    private String key;

    /**
     * 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 字典值
     */
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "f_dictid", insertable = false, updatable = false)
    @OrderBy("sort")
    private List<DictValue2> values;
}
