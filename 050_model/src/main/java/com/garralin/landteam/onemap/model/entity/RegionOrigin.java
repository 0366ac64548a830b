/*
 * Read mapping of tbime_region: a region's name, code, parent code, level, center point, area and
 * JTS geometry. The shape column is loaded but never inserted or updated through this entity, and
 * JsonIgnore keeps the geometry out of JSON output. Hibernate computes wkt with st_astext(shape)
 * in the select, so the outline reaches callers as text. RegionDTO holds level as a primitive int,
 * so a null level here cannot be carried over as null.
 */
package com.garralin.landteam.onemap.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.Formula;
import org.locationtech.jts.geom.Geometry;

/**
 * 行政区 (with its shape and WKT), read by geometry.
 */
@Entity
@Table(name = "tbime_region")
@Getter
@Setter
public class RegionOrigin implements GiCrudEntity<String> {

    /**
     * The int key has no generator, so it must be set before a row is saved.
     */
    @Id
    @Column(name = "f_id")
    private int id;

    /**
     * 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 代码
     */
    @Column(name = "f_code")
    private String code;

    /**
     * 上级代码
     */
    @Column(name = "f_pcode")
    private String pcode;

    /**
     * 级别
     */
    @Column(name = "f_levels")
    private Integer level;

    /**
     * 中心x
     */
    @Column(name = "f_centerx")
    private Double centerX;

    /**
     * 中心y
     */
    @Column(name = "f_centery")
    private Double centerY;

    /**
     * 面积
     */
    @Column(name = "f_area")
    private Double area;

    /**
     * 几何
     */
    @JsonIgnore
    @Column(name = "shape", insertable = false, updatable = false)
    private Geometry shape;

    /**
     * 几何的WKT
     */
    @Formula("st_astext(shape)")
    private String wkt;
}
