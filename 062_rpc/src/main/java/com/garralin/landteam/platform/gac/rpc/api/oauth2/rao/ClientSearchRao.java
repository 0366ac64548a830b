/*
 * Filter for getClient, findList and listPage, holding an appId and a client name. How null or
 * partial values match is decided by the service, not here.
 */
package com.garralin.landteam.platform.gac.rpc.api.oauth2.rao;

import java.io.Serializable;

/**
 * 客户端查询参数
 */
public class ClientSearchRao implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 应用id */
    private String appId;
    /** 客户端名称 */
    private String clientName;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

}
