/*
 * JPA entity for tbsys_roleinfo, mapping a String role id, role name and remark.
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
 * 系统角色
 */
@Data
@Entity
@Table(name = "tbsys_roleinfo")
public class SysRoleInfo implements Serializable {

    /**
     * The role id is a caller-set String, the same kind of value that UserRoleInfo.roleId holds.
     */
    @Id
    @Column(name = "f_roleid")
    private String id;

    @Column(name = "f_rolename")
    private String name;

    @Column(name = "f_remark")
    private String remark;
}
