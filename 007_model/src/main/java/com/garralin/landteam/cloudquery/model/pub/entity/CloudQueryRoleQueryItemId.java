/*
 * Composite key value for a role-to-query-item link. Fields are compared one by one, so two
 * instances with the same roleId and itemId are the same key.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * Composite key of CloudQueryRoleQueryItem: (roleId, itemId).
 */
public class CloudQueryRoleQueryItemId implements Serializable {
    private static final long serialVersionUID = 1L;

    private String roleId;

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

    /**
     * Uses getClass() rather than instanceof, so an instance of a subclass is never equal.
     * Objects.equals lets either field be null, and two instances with both fields null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CloudQueryRoleQueryItemId that = (CloudQueryRoleQueryItemId) o;
        return Objects.equals(roleId, that.roleId) && Objects.equals(itemId, that.itemId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(roleId, itemId);
    }
}
