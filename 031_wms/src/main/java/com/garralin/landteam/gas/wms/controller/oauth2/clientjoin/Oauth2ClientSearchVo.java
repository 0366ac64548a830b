/*
 * Query form for clients in the wms console, filtering by record id, clientId, clientName and
 * appId. It carries plain fields with GaModel labels and no logic.
 */
package com.garralin.landteam.gas.wms.controller.oauth2.clientjoin;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "客户端查询")
public class Oauth2ClientSearchVo {
    /**
     * id is extra to ClientSearchReso, which has only appId, clientId and clientName, so it has no
     * counterpart there.
     */
    @GaModelField(text = "id")
    private String id;

    @GaModelField(text = "客户端ID")
    private String clientId;

    @GaModelField(text = "客户端名称")
    private String clientName;

    @GaModelField(text = "应用id")
    private String appId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
