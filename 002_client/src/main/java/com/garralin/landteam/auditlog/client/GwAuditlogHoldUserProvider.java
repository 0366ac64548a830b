/*
 * User provider that reads the user id from GwAuditlogUserHolder.
 */
package com.garralin.landteam.auditlog.client;

public class GwAuditlogHoldUserProvider implements GiAuditlogUserProvider{

  @Override
  public String getUserId() {
    return GwAuditlogUserHolder.getUserId();
  }
}
