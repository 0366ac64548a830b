/*
 * Reads the TbtskTransactRecord history of one patch within a task through JPQL.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.dao.task.TbtskTransactRecordDao;
import com.garralin.landteam.customtask.task.entity.TbtskTransactRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbtskTransactRecordRepository extends EntityRepository<TbtskTransactRecord, String>, TbtskTransactRecordDao {

    /**
     * Sorted by createTime ascending, so the oldest record comes first; an empty list means the
     * patch has no records.
     */
    @Override
    @Query("select r from TbtskTransactRecord r where r.taskId = ?1 and r.tbId = ?2 order by r.createTime")
    List<TbtskTransactRecord> findByTaskIdAndTbId(String taskId, String tbid);
}
