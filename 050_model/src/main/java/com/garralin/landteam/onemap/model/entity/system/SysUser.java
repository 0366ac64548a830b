/*
 * Maps tbsys_user_onemap: a login name, a display name and a password for one user, plus the
 * user's roles. Roles are loaded eagerly through the tbsys_user2role join table as SimpleRole
 * objects, so loading a user also loads each role's id, name and level but no menus. @JsonIgnore
 * keeps password out of JSON output and also makes Jackson skip it in JSON input, so it has to be
 * set through its setter.
 */
package com.garralin.landteam.onemap.model.entity.system;

import com.fasterxml.jackson.annotation.JsonIgnore;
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
 * 一张图用户 with its roles.
 */
@Entity
@Table(name = "tbsys_user_onemap")
@Getter
@Setter
public class SysUser implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 登录名
     */
    @Column(name = "f_username")
    private String userName;

    /**
     * 姓名
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 密码
     */
    @JsonIgnore
    @Column(name = "f_password")
    private String password;

    /**
     * 角色
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "tbsys_user2role", joinColumns = @JoinColumn(name = "f_userid"), inverseJoinColumns = @JoinColumn(name = "f_roleid"))
    private Set<SimpleRole> roles;
}
