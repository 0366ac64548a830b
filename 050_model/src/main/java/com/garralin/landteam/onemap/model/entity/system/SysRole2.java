/*
 * Maps tbsys_role with its remark and its menus, the fuller view of the table that SimpleRole also
 * maps. menus is an owning many-to-many through tbsys_menu2role, with f_roleid pointing at this
 * role and f_menuid at the menu. It is fetched eagerly, so every load of a role also loads its
 * SysMenu rows. Adding to or removing from the set and saving the role adds or removes join-table
 * rows for this role.
 */
package com.garralin.landteam.onemap.model.entity.system;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;

/**
 * 角色 with its menus.
 */
@Entity
@Table(name = "tbsys_role")
@Getter
@Setter
public class SysRole2 implements GiCrudEntity<String> {

    /**
     * The key is generated on first persist by the named generator class.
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

    /**
     * 备注
     */
    @Column(name = "f_remark")
    private String remark;

    /**
     * 菜单
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "tbsys_menu2role", joinColumns = @JoinColumn(name = "f_roleid"), inverseJoinColumns = @JoinColumn(name = "f_menuid"))
    private Set<SysMenu> menus;
}
