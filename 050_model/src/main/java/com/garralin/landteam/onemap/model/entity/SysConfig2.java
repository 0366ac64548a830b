/*
 * JPA entity for tb_cfg_sysconfig key/value rows with a description and a numeric type. Unlike the
 * generated-key entities, the string id has no generator annotation, so whoever saves a new row
 * must assign the id before persisting.
 */
package com.garralin.landteam.onemap.model.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * 系统配置: key/value rows; ids are assigned as max + 1.
 */
@Entity
@Table(name = "tb_cfg_sysconfig")
@Getter
@Setter
public class SysConfig2 implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    /**
     * 配置key
     */
    @Column(name = "f_key")
    private String key;

    /**
     * 配置值
     */
    @Column(name = "f_value")
    private String value;

    /**
     * 描述
     */
    @Column(name = "f_desc")
    private String desc;

    /**
     * 类型
     */
    @Column(name = "f_type")
    private Integer type;
}
