/*
 * Reads reject records from tbtsk_reject_record for a task and one or more patches, always newest
 * rejection first.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskRejectRecord;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.data.jpa.repository.Query;

public interface TbtskRejectRecordRepository extends EntityRepository<TbtskRejectRecord, String> {

    /**
     * Returns the full reject history of one patch.
     */
    @Query(value = "select * from tbtsk_reject_record where f_taskid = ?1 and f_tbid = ?2 order by f_rejecttime desc", nativeQuery = true)
    List<TbtskRejectRecord> findByTaskIdAndTbId(String taskId, String tbId);

    /**
     * Puts the records of all listed patches in one list, ordered only by reject time.
     */
    @Query(value = "select * from tbtsk_reject_record where f_taskid = ?1 and f_tbid in (?2) order by f_rejecttime desc", nativeQuery = true)
    List<TbtskRejectRecord> findByTaskIdAndTbIds(String taskId, List<String> tbIds);

    /**
     * Returns the first row that findByTaskIdAndTbId would give, which is the latest rejection;
     * null when the patch was never rejected.
     */
    @Query(value = "select * from tbtsk_reject_record where f_taskid = ?1 and f_tbid = ?2 order by f_rejecttime desc limit 1", nativeQuery = true)
    TbtskRejectRecord findTopOneByTbIdOrderByRejectTime(String taskId, String tbId);
}
