/*
 * Request body for adding an authorization scope, carrying its code, name and group name, each of
 * which must be non-blank.
 */
package com.garralin.landteam.gas.wms.controller.oauth2.scope;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import javax.validation.constraints.NotBlank;

@GaModel(text = "新增授权范围")
public class Oauth2ScopeAddVo {
    /**
     * NotBlank rejects null, empty and whitespace-only values when the object is validated and
     * reports the given message. isID marks the scope code as the model identifier.
     */
    @NotBlank(message = "授权范围编码不能为空")
    @GaModelField(text = "授权范围编码", isID = true)
    private String scope;
    /**
     * Same non-blank rule as the scope code.
     */
    @NotBlank(message = "授权范围名称不能为空")
    @GaModelField(text = "授权范围名称")
    private String scopeName;
    @NotBlank(message = "授权范围分组名称不能为空")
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
