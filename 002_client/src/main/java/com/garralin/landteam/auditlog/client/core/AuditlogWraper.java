/*
 * Spring ApplicationEvent whose source is the audit entry, so its timestamp records when the entry
 * was wrapped; the Clock constructor lets that time come from a given clock.
 * GwAuditlogService.preprocess fills in the tracer id.
 */
package com.garralin.landteam.auditlog.client.core;

import com.gw.base.log.GiAuditlog;

import java.time.Clock;

import org.springframework.context.ApplicationEvent;

/**
 * 审计事件载体
 */
public class AuditlogWraper extends ApplicationEvent {
   private String tracerId;

    public String getTracerId() {
        return tracerId;
    }

    public void setTracerId(String tracerId) {
        this.tracerId = tracerId;
    }

    public AuditlogWraper(GiAuditlog source) {
        super(source);
    }

    public AuditlogWraper(GiAuditlog source, Clock clock) {
        super(source, clock);
    }

    public GiAuditlog getLog() {
        // The cast holds because both constructors accept only a GiAuditlog source.
        return (GiAuditlog) getSource();
    }
}
