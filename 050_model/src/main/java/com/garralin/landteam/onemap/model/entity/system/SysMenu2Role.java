/*
 * Maps tbsys_menu2role as an entity of its own, with one row per role id and menu id pair.
 * SysRole2.menus uses this same table as its join table, so rows written here appear in that set
 * the next time a role is loaded.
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
 * 角色菜单关系.
 */
@Entity
@Table(name = "tbsys_menu2role")
@Getter
@Setter
public class SysMenu2Role implements GiCrudEntity<String> {

    /**
     * The key is generated on first persist by the named generator class.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 角色id
     */
    @Column(name = "f_roleid")
    private String roleId;

    /**
     * 菜单id
     */
    @Column(name = "f_menuid")
    private String menuId;
}
