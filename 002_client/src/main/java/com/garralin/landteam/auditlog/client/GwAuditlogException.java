/*
 * Unchecked audit log exception carrying a message, a cause or both, so callers need not declare
 * it.
 */
package com.garralin.landteam.auditlog.client;

public class GwAuditlogException extends RuntimeException {
  public GwAuditlogException(String msg) {
    super(msg);
  }

  public GwAuditlogException(String msg, Throwable cause) {
    super(msg,cause);
  }

  public GwAuditlogException(Throwable e) {
    super(e);
  }
}
