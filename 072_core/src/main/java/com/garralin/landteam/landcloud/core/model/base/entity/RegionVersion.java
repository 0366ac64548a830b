/*
 * JPA entity for tb_region_version keyed by the version string, which has the same String type as
 * the version fields of the region entities.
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
 * 行政区划版本，isdefault=1 为默认版本
 */
@Data
@Entity
@Table(name = "tb_region_version")
public class RegionVersion implements Serializable {

    @Id
    @Column(name = "f_version")
    private String version;

    /**
     * Boxed Integer, so an unset flag is null rather than 0.
     */
    @Column(name = "f_isdefault")
    private Integer isdefault;
}
