/*
 * JPA entity for tb_cfg_dict rows: a dictionary's key, name, remark and creation time.
 * Dict2Values2 maps the same table for reading with its values attached, while this class has no
 * values link and is the one carrying remark and creattime. The string id comes from
 * SnowFlakeIdStrGenerator on persist, and the field name follows the f_creattime column spelling.
 */
package com.garralin.landteam.onemap.model.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;

/**
 * 字典.
 */
@Entity
@Table(name = "tb_cfg_dict")
@Getter
@Setter
public class Dict implements GiCrudEntity<String> {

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
     * 备注
     */
    @Column(name = "f_remark")
    private String remark;

    /**
     * 创建时间
     */
    @Column(name = "f_creattime")
    private Date creattime;
}
