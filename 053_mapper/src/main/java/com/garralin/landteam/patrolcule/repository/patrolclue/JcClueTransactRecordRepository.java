/*
 * Spring Data JPA repository for JcClueTransactRecord entities with String ids. It overrides two
 * JcClueTransactRecordDao methods with JPQL, so callers that hold the dao run these queries, and
 * both queries filter by sourceId and clueId.
 */
package com.garralin.landteam.patrolcule.repository.patrolclue;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueTransactRecordDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTransactRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface JcClueTransactRecordRepository extends EntityRepository<JcClueTransactRecord, String>, JcClueTransactRecordDao {

    /**
     * Returns the rows newest createTime first, or an empty list when no row matches.
     */
    @Override
    @Query(value = "select t from JcClueTransactRecord t where t.sourceId = ?1 and t.clueId = ?2 order by t.createTime desc")
    List<JcClueTransactRecord> findBySourceIdAndClueId(String sourceId, String clueId);

    @Override
    @Query(value = "select count(t) from JcClueTransactRecord t where t.sourceId = ?1 and t.clueId = ?2")
    Integer countBySourceIdAndClueId(String sourceId, String clueId);
}
