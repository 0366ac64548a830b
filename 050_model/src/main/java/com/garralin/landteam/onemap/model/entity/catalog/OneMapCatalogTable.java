/*
 * Maps tb_biz_catalog_table, which links a catalog (relid) to a 台账 record (tzid) with a sort
 * number. title is @Transient, so JPA neither loads nor saves it, and it is null on a freshly
 * loaded row until other code sets it.
 */
package com.garralin.landteam.onemap.model.entity.catalog;

import com.gw.base.gpa.entity.GiCrudEntity;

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
 * 目录台账; title is filled from the linked Tz.
 */
@Entity
@Table(name = "tb_biz_catalog_table")
@Getter
@Setter
public class OneMapCatalogTable implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 所属目录id
     */
    @Column(name = "f_relid")
    private String relid;

    /**
     * 台账id
     */
    @Column(name = "f_tzid")
    private String tzid;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort;

    /**
     * 台账标题
     */
    @Transient
    private String title;
}
