/*
 * JPQL on TbtskTransactMessageRecord that lists a patch's message records within a task and sets
 * their status and update time in bulk.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.dao.task.TbtskTransactMessageRecordDao;
import com.garralin.landteam.customtask.task.entity.TbtskTransactMessageRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface TbtskTransactMessageRecordRepository extends EntityRepository<TbtskTransactMessageRecord, String>, TbtskTransactMessageRecordDao {

    /**
     * The argument named dataId matches tbId; every record of the patch comes back, in no defined
     * order.
     */
    @Override
    @Query("select m from TbtskTransactMessageRecord m where m.taskId = ?1 and m.tbId = ?2")
    List<TbtskTransactMessageRecord> findByTaskIdAndDataId(String taskId, String dataId);

    /**
     * Sets the same status and time on every message record of the patch at once; the argument
     * named date is stored in updateTime.
     */
    @Override
    @Transactional
    @Modifying
    @Query("update TbtskTransactMessageRecord m set m.status = ?1, m.updateTime = ?2 where m.taskId = ?3 and m.tbId = ?4")
    void updateStatus(Integer status, Timestamp date, String taskId, String dataId);
}
