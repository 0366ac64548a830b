/*
 * Unchecked audit exception with message, message-plus-cause and cause-only constructors.
 */
package com.garralin.landteam.auditlog.client.core;

public class GwAuditlogException extends RuntimeException {

    public GwAuditlogException(String msg) {
        super(msg);
    }

    public GwAuditlogException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public GwAuditlogException(Throwable e) {
        super(e);
    }
}
