/*
 * Maps a grant of a cloud query item to a role. Each row pairs a role id with an item id, and the
 * pair together is the primary key, declared through the CloudQueryRoleQueryItemId id class.
 * Equality and hashing use both ids, matching that key.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * 角色权限
 */
@Entity
@Table(name = "tb_cloud_query_role_quetyitem")
@IdClass(CloudQueryRoleQueryItemId.class)
public class CloudQueryRoleQueryItem implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;
    /**
     * Both key fields are strings of up to 36 characters. The id class must declare fields with
     * the same names and types for the mapping to work.
     */
    @Id
    @Column(name = "f_roleid", nullable = true, length = 36)
    @GaModelField(text = "",name="f_roleid")
    private String roleId;

    @Id
    @Column(name = "f_itemid", nullable = true, length = 36)
    @GaModelField(text = "云查询项ID",name="f_itemid")
    private String itemId;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CloudQueryRoleQueryItem that = (CloudQueryRoleQueryItem) o;
        return Objects.equals(roleId, that.roleId) && Objects.equals(itemId, that.itemId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(roleId, itemId);
    }

    /**
     * Returns only roleId, so every grant held by one role gives the same id() value even though
     * the rows differ.
     */
    @Override
    public String id() {
        return this.roleId;
    }
}
