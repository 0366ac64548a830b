package com.garralin.landteam.auditlog.dao.web;

/**
 * Web logs are insert-only here; this interface offers no search.
 */
public interface AuditWebLogDao {

    /**
     * 插入
     *
     * @param logPo
     * @return 插入成功的id
     */
    String insertOne(WebLogPo logPo);


}
