/*
 * Supplies the user id that the audit log service stamps onto queued logs.
 */
package com.garralin.landteam.auditlog.client;

public interface GiAuditlogUserProvider {
  String getUserId();
}
