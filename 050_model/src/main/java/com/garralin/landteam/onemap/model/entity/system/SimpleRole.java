/*
 * Maps only the id, name and level columns of tbsys_role, the same table SysRole2 maps with more
 * columns and its menus. Loading roles through SysUser.roles therefore fetches no menus.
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
 * 角色 (id, name, level only); level 0 sees every menu.
 */
@Entity
@Table(name = "tbsys_role")
@Getter
@Setter
public class SimpleRole implements GiCrudEntity<String> {

    /**
     * Uses the same generator class as SysRole2, so a row saved through either type gets its key
     * the same way.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 级别
     */
    @Column(name = "f_level")
    private Integer level;
}
