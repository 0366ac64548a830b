/*
 * Carries one logout notification: the URL to POST to, plus the two values NotifyExecutor sends as
 * the form fields access_token and client_id.
 */
package com.garralin.landteam.gas.assist.notifylogout.mo;

import java.io.Serializable;

/**
 * 登出通知请求: one logout URI of a client with the access token that was revoked.
 */
public class NotifyRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Passed straight to RestTemplate, so a malformed URL makes that single send fail and come
     * back with success false.
     */
    private String url;
    private String accessToken;
    private String clientId;

    /**
     * With the no-argument constructor, every field stays null until its setter is called.
     */
    public NotifyRequest() {
    }

    public NotifyRequest(String url, String accessToken, String clientId) {
        this.url = url;
        this.accessToken = accessToken;
        this.clientId = clientId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
