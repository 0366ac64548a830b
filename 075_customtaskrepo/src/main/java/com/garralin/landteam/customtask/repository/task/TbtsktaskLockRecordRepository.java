/*
 * Reads lock records from tbtsk_task_lock_record for one patch of a task.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtsktaskLockRecord;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.data.jpa.repository.Query;

public interface TbtsktaskLockRecordRepository extends EntityRepository<TbtsktaskLockRecord, String> {

    /**
     * Returns every lock row of the patch, unordered; an empty list means no lock is recorded.
     */
    @Query(value = "select * from tbtsk_task_lock_record where f_taskid = ?1 and f_tbid = ?2", nativeQuery = true)
    List<TbtsktaskLockRecord> findByTaskIdAndTbId(String taskId, String tbdId);
}
