/*
 * JPA entity for tbsys_user_role that joins a Long user id to a String role id, keyed by its own
 * caller-set String id.
 */
package com.garralin.landteam.landcloud.core.model.user.entity;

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
 * 用户角色
 */
@Data
@Entity
@Table(name = "tbsys_user_role")
public class UserRoleInfo implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_userid")
    private Long userId;

    /**
     * roleId is a plain column holding the same kind of value as SysRoleInfo's String id; no JPA
     * relation loads the role.
     */
    @Column(name = "f_roleid")
    private String roleId;
}
