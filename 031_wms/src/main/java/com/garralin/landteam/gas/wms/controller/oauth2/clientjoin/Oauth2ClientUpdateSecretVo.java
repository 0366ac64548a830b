/*
 * Request body for resetting a client's secret: the record id of the client and the new secret.
 */
package com.garralin.landteam.gas.wms.controller.oauth2.clientjoin;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "重置客户端密钥")
public class Oauth2ClientUpdateSecretVo {
    @GaModelField(text = "id")
    private String id;

    /**
     * A plain String whose value getClientSecret returns unchanged.
     */
    @GaModelField(text = "客户端密钥")
    private String clientSecret;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

}
