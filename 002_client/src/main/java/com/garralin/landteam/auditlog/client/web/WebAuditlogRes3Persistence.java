/*
 * Saves a web audit entry by copying the trace id and timestamp from the tracer, and the URI and
 * client IP from the log, into a request object. It then passes that object to the SDK's web log
 * service.
 */
package com.garralin.landteam.auditlog.client.web;

import com.garralin.landteam.auditlog.client.core.AuditlogTracer;
import com.garralin.landteam.auditlog.client.core.GiAuditlogPersistence;
import com.garralin.landteam.auditlog.res3.AuditlogRes3Sdk;
import com.garralin.landteam.auditlog.res3.api.reso.web.WebLogAddReso;

public class WebAuditlogRes3Persistence implements GiAuditlogPersistence<GwWebAuditlog> {
    @Override
    public void saveLog(GwWebAuditlog log, AuditlogTracer tracer) {
        WebLogAddReso addReso = new WebLogAddReso();
        // The id and time come from the tracer, not from the log object.
        addReso.setTracerId(tracer.getTracerId());
        addReso.setCtime(tracer.getTimestamp());
        addReso.setUri(log.getUri());
        addReso.setClientIp(log.getClientIp());

        AuditlogRes3Sdk.getWebLogRes3Service().addLog(addReso);
    }
}
