/*
 * Implements the web log DAO as a Spring repository whose only operation, insertOne, delegates to
 * gwAccessSelective.
 */
package com.garralin.landteam.auditlog.mapper.web;

import com.garralin.landteam.auditlog.dao.web.AuditWebLogDao;
import com.garralin.landteam.auditlog.dao.web.WebLogPo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import org.springframework.stereotype.Repository;

@Repository
public interface AuditWebLogMapper extends AuditWebLogDao, TkEntityMapper<WebLogPo, String> {

    @Override
    default String insertOne(WebLogPo logPo) {
        // The result is cast to String, this mapper's declared key type.
        return (String) this.gwAccessSelective(logPo);
    }


}
