/*
 * Extends the user detail DTO with the areas and roles a user may be bound to; both lists are
 * null, not empty, until their setters are called.
 */
package com.garralin.landteam.landcloud.model.oauth;

import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQuery;
import com.garralin.landteam.landcloud.core.model.pub.entity.UserCloudArea;

import java.util.List;

public class RegUserDetialDto extends BusUserDetailResoDto{
    /**
     * 用户可绑定的区域
     */
    private List<UserCloudArea> cloudAreas;
    /**
     * 用户可绑定的角色
     */
    private List<RoleCloudQuery> cloudRoles;

    public List<UserCloudArea> getCloudAreas() {
        return cloudAreas;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through here.
     */
    public void setCloudAreas(List<UserCloudArea> cloudAreas) {
        this.cloudAreas = cloudAreas;
    }

    public List<RoleCloudQuery> getCloudRoles() {
        return cloudRoles;
    }

    public void setCloudRoles(List<RoleCloudQuery> cloudRoles) {
        this.cloudRoles = cloudRoles;
    }
}
