/*
 * Reads and updates JcClueTransactUser rows with JPQL, overriding JcClueTransactUserDao methods so
 * callers of the dao run these queries. Rows are chosen by sourceId and clueId and, where a user
 * id is passed, also by workId. The two updateStatus overloads write status and updateTime either
 * for one user's rows or for every row on the clue.
 */
package com.garralin.landteam.patrolcule.repository.patrolclue;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueTransactUserDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTransactUser;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface JcClueTransactUserRepository extends EntityRepository<JcClueTransactUser, String>, JcClueTransactUserDao {

    /**
     * dataId is the clue id.
     */
    @Override
    @Query(value = "select t from JcClueTransactUser t where t.sourceId = ?1 and t.clueId = ?2 order by t.createTime desc")
    List<JcClueTransactUser> findBySourceIdAndDataId(String sourceId, String dataId);

    /**
     * The userId argument is compared with the workId column, and every matching row is counted,
     * so duplicate rows each add one.
     */
    @Override
    @Query(value = "select count(t) from JcClueTransactUser t where t.sourceId = ?1 and t.clueId = ?2 and t.workId = ?3")
    Integer countBySourceIdAndClueId(String sourceId, String clueId, Long userId);

    @Override
    @Query(value = "select t from JcClueTransactUser t where t.sourceId = ?1 and t.clueId = ?2 order by t.createTime desc")
    List<JcClueTransactUser> findBySourceIdAndClueId(String sourceId, String clueId);

    @Override
    @Query(value = "select t from JcClueTransactUser t where t.transactId = ?1")
    List<JcClueTransactUser> findByTransactId(String transactId);

    @Override
    @Transactional
    @Modifying
    @Query(value = "update JcClueTransactUser t set t.status = ?1, t.updateTime = ?2 where t.sourceId = ?3 and t.clueId = ?4 and t.workId = ?5")
    void updateStatus(Integer status, Timestamp timestamp, String sourceId, String clueId, Long userId);

    /**
     * This overload has no workId filter, so one call changes every user's rows for the clue.
     */
    @Override
    @Transactional
    @Modifying
    @Query(value = "update JcClueTransactUser t set t.status = ?1, t.updateTime = ?2 where t.sourceId = ?3 and t.clueId = ?4")
    void updateStatus(Integer status, Timestamp timestamp, String sourceId, String clueId);
}
