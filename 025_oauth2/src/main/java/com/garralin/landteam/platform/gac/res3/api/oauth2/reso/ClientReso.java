/*
 * Holds one OAuth2 client as the client endpoints return it: its id, name and owning app id, with
 * plain accessors and no logic.
 */
package com.garralin.landteam.platform.gac.res3.api.oauth2.reso;

import java.io.Serializable;

/**
 * 客户端
 */
public class ClientReso implements Serializable {
    /**
     * Fixed to 1 so serialized instances stay readable while the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /** 客户端ID */
    private String clientId;
    /** 客户端名称 */
    private String clientName;
    /** 应用id */
    private String appId;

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
