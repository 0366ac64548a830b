/*
 * Full input for GacOauth2ClientRpcService.addClient, Serializable so it can cross the RPC
 * boundary. The lists let one client carry several grant types, redirect addresses and logout
 * addresses. The two token lifetimes are boxed Longs and may be left null.
 */
package com.garralin.landteam.platform.gac.rpc.api.oauth2.rao;

import com.garralin.landteam.platform.gac.rpc.api.oauth2.em.GrantTypeRpcEm;
import java.io.Serializable;
import java.util.List;

/**
 * 新增客户端参数
 */
public class ClientAddRao implements Serializable {
    /**
     * Held at 1L; changing it makes earlier serialized forms of this class unreadable.
     */
    private static final long serialVersionUID = 1L;

    /** 应用id */
    private String appId;
    /** 客户端名称 */
    private String clientName;
    /** 客户端密钥 */
    private String clientSecret;
    /** 授权方式 */
    private List<GrantTypeRpcEm> grantType;
    /** 重定向地址 */
    private List<String> redirectUrl;
    /** 注销地址 */
    private List<String> writeoffUri;
    /** 访问令牌TTL */
    private Long accessTokenTimeToLive;
    /** 刷新令牌TTL */
    private Long refreshTokenTimeToLive;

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

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    /**
     * Returns the same list the setter received, not a copy, so changes a caller makes to it show
     * up in this object.
     */
    public List<GrantTypeRpcEm> getGrantType() {
        return grantType;
    }

    public void setGrantType(List<GrantTypeRpcEm> grantType) {
        this.grantType = grantType;
    }

    public List<String> getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * The given list is kept as is; null and an empty list are both stored unchanged.
     */
    public void setRedirectUrl(List<String> redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public List<String> getWriteoffUri() {
        return writeoffUri;
    }

    public void setWriteoffUri(List<String> writeoffUri) {
        this.writeoffUri = writeoffUri;
    }

    public Long getAccessTokenTimeToLive() {
        return accessTokenTimeToLive;
    }

    public void setAccessTokenTimeToLive(Long accessTokenTimeToLive) {
        this.accessTokenTimeToLive = accessTokenTimeToLive;
    }

    public Long getRefreshTokenTimeToLive() {
        return refreshTokenTimeToLive;
    }

    public void setRefreshTokenTimeToLive(Long refreshTokenTimeToLive) {
        this.refreshTokenTimeToLive = refreshTokenTimeToLive;
    }

}
