/*
 * Store contract for one audit entry type, chosen by its type argument T.
 */
package com.garralin.landteam.auditlog.client.core;

import com.gw.base.log.GiAuditlog;

/**
 * 持久化逻辑接口，每类日志单独按照业务需要实现有无关联即可
 */
public interface GiAuditlogPersistence<T extends GiAuditlog> {

    void saveLog(T log, AuditlogTracer tracer);
}
