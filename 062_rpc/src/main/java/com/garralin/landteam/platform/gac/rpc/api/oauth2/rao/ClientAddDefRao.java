/*
 * Input for addDefClient: only the application, the client name and the grant types. ClientAddRao,
 * by contrast, also takes a secret, redirect and logout addresses and token lifetimes.
 */
package com.garralin.landteam.platform.gac.rpc.api.oauth2.rao;

import com.garralin.landteam.platform.gac.rpc.api.oauth2.em.GrantTypeRpcEm;
import java.io.Serializable;
import java.util.List;

/**
 * 新增默认客户端参数
 */
public class ClientAddDefRao implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds as long as fields
     * change compatibly.
     */
    private static final long serialVersionUID = 1L;

    /** 应用id */
    private String appId;
    /** 客户端名称 */
    private String clientName;
    /** 授权方式 */
    private List<GrantTypeRpcEm> grantType;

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

    public List<GrantTypeRpcEm> getGrantType() {
        return grantType;
    }

    public void setGrantType(List<GrantTypeRpcEm> grantType) {
        this.grantType = grantType;
    }

}
