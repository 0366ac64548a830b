/*
 * Turns a queued audit log wrapper into a UserLogAddReso and sends it through the user log service
 * from AuditlogRes3Sdk: the tracer id, user id and timestamp are copied, the log's title becomes
 * marks and its description becomes details.
 */
package com.garralin.landteam.auditlog.client;

import com.garralin.landteam.auditlog.res3.AuditlogRes3Sdk;
import com.garralin.landteam.auditlog.res3.api.user.UserLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.user.reso.UserLogAddReso;
import com.gw.base.log.GiAuditlog;

public class AuditlogRes3Persistence implements GiAuditlogPersistence {

  @Override
  public void saveLog(AuditlogWraper log) {
    GiAuditlog giAuditlog = log.getLog();
    UserLogAddReso addReso = new UserLogAddReso();
    addReso.setTracerId(log.getTracerId());
    addReso.setUserId(log.getUserId());
    addReso.setMarks(giAuditlog.getTitle());
    addReso.setDetails(giAuditlog.getDesc());
    addReso.setCtime(log.getTimestamp());
    AuditlogRes3Sdk.getService(UserLogRes3Service.class).addLog(addReso);
  }

}
