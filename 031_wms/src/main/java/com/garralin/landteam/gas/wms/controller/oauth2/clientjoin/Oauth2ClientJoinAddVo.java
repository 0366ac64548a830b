/*
 * Adds the app id to the fields inherited from Oauth2ClientJoinVo, for the new-client form.
 */
package com.garralin.landteam.gas.wms.controller.oauth2.clientjoin;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "新增客户端")
public class Oauth2ClientJoinAddVo extends Oauth2ClientJoinVo {
    /**
     * Field name and label match ClientSearchReso's appId.
     */
    @GaModelField(text = "应用id")
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
