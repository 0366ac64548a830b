/*
 * JPQL over TbtskTransactExpireRecord rows, which carry a task id, a patch id, a type and a
 * status. The two finders filter by sets of types and statuses, with or without a patch. The two
 * updaters set status and update time either on all of a patch's records or only on those of one
 * type.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.dao.task.TbtskTransactExpireRecordDao;
import com.garralin.landteam.customtask.task.entity.TbtskTransactExpireRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface TbtskTransactExpireRecordRepository extends EntityRepository<TbtskTransactExpireRecord, String>, TbtskTransactExpireRecordDao {

    /**
     * Both collections work as IN sets, so a record must match one listed type and also one listed
     * status; records of every task are returned.
     */
    @Override
    @Query("select e from TbtskTransactExpireRecord e where e.type in (?1) and e.status in (?2)")
    List<TbtskTransactExpireRecord> findByTypeAndStatus(List<Integer> type, List<Integer> status);

    /**
     * The same filter as findByTypeAndStatus, narrowed to one task and patch.
     */
    @Override
    @Query("select e from TbtskTransactExpireRecord e where e.taskId = ?1 and e.tbId = ?2 and e.type in (?3) and e.status in (?4)")
    List<TbtskTransactExpireRecord> findByTbIdAndTypeAndStatus(String taskid, String tbId, List<Integer> type, List<Integer> status);

    /**
     * Updates every record of the patch, whatever its type; use updateStatusAndType to change only
     * one type.
     */
    @Override
    @Transactional
    @Modifying
    @Query("update TbtskTransactExpireRecord e set e.status = ?1, e.updateTime = ?2 where e.taskId = ?3 and e.tbId = ?4")
    void updateStatus(Integer status, Timestamp time, String taskId, String dataId);

    /**
     * Narrows updateStatus to records of the single given type; for example, type 2 leaves the
     * patch's type-1 records untouched.
     */
    @Override
    @Transactional
    @Modifying
    @Query("update TbtskTransactExpireRecord e set e.status = ?1, e.updateTime = ?2 where e.taskId = ?3 and e.tbId = ?4 and e.type = ?5")
    void updateStatusAndType(Integer status, Timestamp time, String taskId, String tbId, Integer type);
}
