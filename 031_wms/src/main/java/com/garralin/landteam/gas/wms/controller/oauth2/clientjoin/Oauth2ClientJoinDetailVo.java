/*
 * Extends the client-plus-configuration view object with the list of scope view objects attached
 * to the client.
 */
package com.garralin.landteam.gas.wms.controller.oauth2.clientjoin;

import com.garralin.landteam.gas.wms.controller.oauth2.scope.Oauth2ScopeVo;
import com.gw.base.data.model.annotation.GaModel;

import java.util.List;

@GaModel(text = "客户端+配置")
public class Oauth2ClientJoinDetailVo extends Oauth2ClientJoinVo {


    /**
     * Package-private and null until set; the setter stores the given list itself, so later
     * changes to that list show through the getter.
     */
    List<Oauth2ScopeVo> scopeVos;


    public List<Oauth2ScopeVo> getScopeVos() {
        return scopeVos;
    }

    public void setScopeVos(List<Oauth2ScopeVo> scopeVos) {
        this.scopeVos = scopeVos;
    }
}
