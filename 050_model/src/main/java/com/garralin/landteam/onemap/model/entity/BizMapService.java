/*
 * JPA entity mapping one row of tb_biz_mapservice: a map service's id, name, address, type and
 * sort number. Lombok supplies the getters and setters that the GiCrudEntity layer reads and
 * writes. Ordering by sort is not applied here, so queries that want it must request it.
 */
package com.garralin.landteam.onemap.model.entity;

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
 * 地图服务.
 */
@Entity
@Table(name = "tb_biz_mapservice")
@Getter
@Setter
public class BizMapService implements GiCrudEntity<String> {

    /**
     * Hibernate asks SnowFlakeIdStrGenerator, declared here under the name idGenerator, for the
     * string key when a new row is persisted.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 服务ID
     */
    @Column(name = "f_svrid")
    private String svrId;

    /**
     * 服务名称
     */
    @Column(name = "f_svrnm")
    private String svrNm;

    /**
     * 服务地址
     */
    @Column(name = "f_url")
    private String url;

    /**
     * 服务类型
     */
    @Column(name = "f_type")
    private String type;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort;
}
