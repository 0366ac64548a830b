/*
 * Stores GwBusAuditlog entries through the Res3 business log service. It copies the tracer id and
 * timestamp from the AuditlogTracer and the business type and id from the entry.
 */
package com.garralin.landteam.auditlog.client.bus;

import com.garralin.landteam.auditlog.client.core.AuditlogTracer;
import com.garralin.landteam.auditlog.client.core.GiAuditlogPersistence;
import com.garralin.landteam.auditlog.res3.AuditlogRes3Sdk;
import com.garralin.landteam.auditlog.res3.api.reso.bus.BusLogAddReso;

public class BusAuditlogRes3Persistence implements GiAuditlogPersistence<GwBusAuditlog> {
    @Override
    public void saveLog(GwBusAuditlog log, AuditlogTracer tracer) {
        BusLogAddReso addReso = new BusLogAddReso();
        addReso.setTracerId(tracer.getTracerId());
        addReso.setCtime(tracer.getTimestamp());
        addReso.setBusType(log.getBusType());
        addReso.setBusId(log.getBusId());
        // An exception thrown here is caught and logged by GwAuditlogService's consumer, so the
        // other stores still run.
        AuditlogRes3Sdk.getBusLogRes3Service().addLog(addReso);
    }
}
