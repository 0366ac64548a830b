/*
 * Adds a record id and app id to Oauth2ClientJoinVo's fields, for the edit-client form.
 */
package com.garralin.landteam.gas.wms.controller.oauth2.clientjoin;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "修改客户端")
public class Oauth2ClientJoinUpdateVo extends Oauth2ClientJoinVo {
    /**
     * The record id picks which client to change; a null id gives the save step no target.
     */
    @GaModelField(text = "id")
    private String id;

    @GaModelField(text = "应用id")
    private String appId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
