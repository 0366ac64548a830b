/*
 * JPA entity for tb_region_town that holds a town's code, name, version and JTS Geometry shape.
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
 * 乡镇
 */
@Data
@Entity
@Table(name = "tb_region_town")
public class RegionTown implements Serializable {

    /**
     * These columns carry no f_ prefix, unlike tb_region, and no parent code column is mapped.
     */
    @Id
    @Column(name = "xzqdm")
    private String code;

    @Column(name = "xzqmc")
    private String name;

    @Column(name = "version")
    private String version;

    @Column(name = "shape")
    private Geometry shape;
}
