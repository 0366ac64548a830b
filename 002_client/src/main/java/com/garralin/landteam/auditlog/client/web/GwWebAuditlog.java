/*
 * An audit log entry holding the caller's ip address and the requested uri, both null until their
 * setters run.
 */
package com.garralin.landteam.auditlog.client.web;

import com.gw.base.log.support.GwAuditlog;

/**
 * web调用日志: the caller's ip and the uri called.
 */
public class GwWebAuditlog extends GwAuditlog {
    private String clientIp;
    private String uri;

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
