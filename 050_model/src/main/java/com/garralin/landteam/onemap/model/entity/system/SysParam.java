/*
 * Maps tb_cfg_sysparam: one system parameter per row with a key, a display name, a string value, a
 * sort number and a remark. The value is stored as text whatever it represents, so readers convert
 * it themselves. The mapping declares no unique constraint on key.
 */
package com.garralin.landteam.onemap.model.entity.system;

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
 * 系统参数.
 */
@Entity
@Table(name = "tb_cfg_sysparam")
@Getter
@Setter
public class SysParam implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 参数key
     */
    @Column(name = "f_key")
    private String key;

    /**
     * 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 参数值
     */
    @Column(name = "f_value")
    private String value;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort;

    /**
     * 备注
     */
    @Column(name = "f_remark")
    private String remark;
}
