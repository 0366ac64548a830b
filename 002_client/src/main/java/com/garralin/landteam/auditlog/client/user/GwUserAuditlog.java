/*
 * An audit log entry naming the user who made the call; the user id cannot change after
 * construction.
 */
package com.garralin.landteam.auditlog.client.user;

import com.gw.base.log.support.GwAuditlog;

/**
 * 用户日志: who made the audited call.
 */
public class GwUserAuditlog extends GwAuditlog {
    private final String userId;

    public GwUserAuditlog(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
