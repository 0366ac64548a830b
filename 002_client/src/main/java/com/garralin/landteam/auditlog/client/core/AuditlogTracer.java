/*
 * Serializable holder passed to each store with an entry: the tracer id captured when the entry
 * was queued, and the wrapper's creation time in epoch milliseconds.
 */
package com.garralin.landteam.auditlog.client.core;

import java.io.Serializable;

public class AuditlogTracer implements Serializable {
    private String tracerId;
    private long timestamp;

    public String getTracerId() {
        return tracerId;
    }

    public void setTracerId(String tracerId) {
        this.tracerId = tracerId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
