/*
 * JPA entity for region rows of tb_region without geometry; RegionDetail maps the same table and
 * these same five columns plus f_shape, so loading a Region skips the shape data.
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

import lombok.Data;

/**
 * 行政区（省/市/县），code 为行政区代码
 */
@Data
@Entity
@Table(name = "tb_region")
public class Region implements Serializable {

    /**
     * The primary key is the region code itself, not a generated id.
     */
    @Id
    @Column(name = "f_xzqdm")
    private String code;

    @Column(name = "f_xzqmc")
    private String name;

    @Column(name = "f_pcode")
    private String pcode;

    @Column(name = "f_level")
    private Integer level;

    @Column(name = "f_version")
    private String version;
}
