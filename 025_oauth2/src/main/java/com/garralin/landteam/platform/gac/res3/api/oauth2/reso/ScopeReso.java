/*
 * One OAuth2 scope as listScope and listScopePage return it: the scope value, its display name and
 * the group name that the groupName filter is matched against.
 */
package com.garralin.landteam.platform.gac.res3.api.oauth2.reso;

import java.io.Serializable;

/**
 * 授权范围
 */
public class ScopeReso implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 授权范围 */
    private String scope;
    /** 名称 */
    private String scopeName;
    /** 分组名称 */
    private String groupName;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getScopeName() {
        return scopeName;
    }

    public void setScopeName(String scopeName) {
        this.scopeName = scopeName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

}
