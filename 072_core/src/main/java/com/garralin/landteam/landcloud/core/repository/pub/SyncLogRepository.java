/*
 * Sets the state of App sync log entries in bulk.
 */
package com.garralin.landteam.landcloud.core.repository.pub;

import com.garralin.landteam.landcloud.core.model.pub.entity.SyncLog;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * App 同步日志
 */
@Repository
public interface SyncLogRepository extends EntityRepository<SyncLog, String> {

    @Modifying
    @Transactional
    @Query("update SyncLog l set l.state = ?1 where l.id in ?2")
    int updateSyncLog(Integer state, List<String> ids);
}
