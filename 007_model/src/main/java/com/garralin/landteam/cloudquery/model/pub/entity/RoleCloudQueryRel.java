/*
 * Maps one row of tb_cloud_query_role_rel, which assigns a cloud-query role to a user; Hibernate's
 * uuid2 generator sets the key on insert. The user id is a String here, while other entities in
 * this package hold user ids as Long. The test therefore seeds it with String.valueOf.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 用户与云查询角色的关联
 */
@Entity
@Table(name = "tb_cloud_query_role_rel")
public class RoleCloudQueryRel implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    @Column(name = "f_uid")
    @GaModelField(text = "用户ID", name = "f_uid")
    private String uid;

    /**
     * Holds the RoleCloudQuery.roleId of the assigned role.
     */
    @Column(name = "f_roleid")
    @GaModelField(text = "云查询角色ID", name = "f_roleid")
    private String roleId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    @Override
    public String id() {
        return this.id;
    }
}
