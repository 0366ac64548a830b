/*
 * Stores GwAuditlog entries through the Res3 info log service. The entry's title becomes the marks
 * field and its description becomes the details, while the tracer id and creation time come from
 * the AuditlogTracer.
 */
package com.garralin.landteam.auditlog.client.core;

import com.garralin.landteam.auditlog.res3.AuditlogRes3Sdk;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogAddReso;
import com.gw.base.log.support.GwAuditlog;

public class InfoAuditlogRes3Persistence implements GiAuditlogPersistence<GwAuditlog> {

    @Override
    public void saveLog(GwAuditlog log, AuditlogTracer tracer) {
        InfoLogAddReso addReso = new InfoLogAddReso();
        addReso.setTracerId(tracer.getTracerId());
        addReso.setMarks(log.getTitle());
        addReso.setDetails(log.getDesc());
        addReso.setCtime(tracer.getTimestamp());
        AuditlogRes3Sdk.getInfoLogRes3Service().addLog(addReso);
    }
}
