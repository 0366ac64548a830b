/*
 * An audit log entry that names the business object touched by its type and id.
 */
package com.garralin.landteam.auditlog.client.bus;

import com.gw.base.log.support.GwAuditlog;

/**
 * 业务对象日志: the type and id of the business object touched.
 */
public class GwBusAuditlog extends GwAuditlog {
    private String busType;
    private String busId;

    public GwBusAuditlog() {
    }

    /**
     * Stores both values as given; the no-argument constructor leaves them null until the setters
     * run.
     */
    public GwBusAuditlog(String busType, String busId) {
        this.busType = busType;
        this.busId = busId;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }
}
