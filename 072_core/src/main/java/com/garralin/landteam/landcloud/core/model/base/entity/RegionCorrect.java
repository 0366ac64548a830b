/*
 * JPA entity for tb_region_correct that pairs a region code and name with a JTS Geometry shape.
 */
package com.garralin.landteam.landcloud.core.model.base.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import org.locationtech.jts.geom.Geometry;

import lombok.Data;

/**
 * 行政区纠偏范围
 */
@Data
@Entity
@Table(name = "tb_region_correct")
public class RegionCorrect implements Serializable {

    /**
     * Keyed by its own f_id, so the mapping allows several rows for one code.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_code")
    private String code;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_shape")
    private Geometry shape;
}
