/*
 * Audit log sink; the service's consumer passes each consumed log to every registered
 * implementation.
 */
package com.garralin.landteam.auditlog.client;

public interface GiAuditlogPersistence {

  void saveLog(AuditlogWraper log);

}
