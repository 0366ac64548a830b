/*
 * View object for one authorization scope, holding its code, name and group name as plain strings,
 * with the code marked as model identifier.
 */
package com.garralin.landteam.gas.wms.controller.oauth2.scope;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "授权范围")
public class Oauth2ScopeVo {
    /**
     * Unlike the add and update objects, this object has no NotBlank checks, so any of its fields
     * may be null.
     */
    @GaModelField(text = "授权范围编码", isID = true)
    private String scope;
    @GaModelField(text = "授权范围名称")
    private String scopeName;
    @GaModelField(text = "授权范围分组名称")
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
