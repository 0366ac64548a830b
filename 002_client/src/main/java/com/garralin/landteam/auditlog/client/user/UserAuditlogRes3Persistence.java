/*
 * Saves a user audit entry by copying the trace id and timestamp from the tracer and the user id
 * from the log into a request object. It then sends that object through the SDK's user log
 * service.
 */
package com.garralin.landteam.auditlog.client.user;

import com.garralin.landteam.auditlog.client.core.AuditlogTracer;
import com.garralin.landteam.auditlog.client.core.GiAuditlogPersistence;
import com.garralin.landteam.auditlog.res3.AuditlogRes3Sdk;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogAddReso;

public class UserAuditlogRes3Persistence implements  GiAuditlogPersistence<GwUserAuditlog> {
    @Override
    public void saveLog(GwUserAuditlog log, AuditlogTracer tracer) {
        UserLogAddReso addReso = new UserLogAddReso();
        addReso.setTracerId(tracer.getTracerId());
        addReso.setCtime(tracer.getTimestamp());
        addReso.setUserId(log.getUserId());

        // Nothing here catches exceptions, so any failure from the service reaches the caller.
        AuditlogRes3Sdk.getUserLogRes3Service().addLog(addReso);
    }
}
