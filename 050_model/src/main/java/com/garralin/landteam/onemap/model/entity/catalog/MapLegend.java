/*
 * JPA entity for tb_biz_map_legend rows: a legend's name, an image reference kept as a plain
 * string in f_img, and a sort number. Ordering by sort is left to queries. Hibernate obtains the
 * string key from SnowFlakeIdStrGenerator when a new legend is persisted, so new rows need no id.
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
 * 地图图例.
 */
@Entity
@Table(name = "tb_biz_map_legend")
@Getter
@Setter
public class MapLegend implements GiCrudEntity<String> {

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
     * 图例图片
     */
    @Column(name = "f_img")
    private String img;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort;
}
