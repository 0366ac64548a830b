/*
 * Removes the login locks of a user in one statement.
 */
package com.garralin.landteam.landcloud.core.repository.pub;

import com.garralin.landteam.landcloud.core.model.pub.entity.SysLock;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统登录锁
 */
@Repository
public interface SysLockRepository extends EntityRepository<SysLock, Long> {

    /**
     * Deletes every lock row of userId and returns how many were removed, 0 when the user had
     * none. It starts its own transaction when the caller has none.
     */
    @Modifying
    @Transactional
    @Query("delete from SysLock l where l.userId = ?1")
    int deleteByUserId(Long userId);
}
