/*
 * Reads approval records of tbtsk_approve_record with native SQL, each query narrowed to one task
 * and one or more patch ids (f_tbid). The list queries return whole histories in different orders.
 * The single-row queries use limit 1 and give null when nothing matches. The coalesce calls treat
 * a null reject count or revoke flag as 0, so rows written without those columns still match round
 * 0 or count as not revoked.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.data.jpa.repository.Query;

public interface TbtskApproveRecordRepository extends EntityRepository<TbtskApproveRecord, String> {

    /**
     * Returns the whole approval history of the patch, newest approval first.
     */
    @Query(value = "select * from tbtsk_approve_record where f_taskid = ?1 and f_tbid = ?2 order by f_approve_time desc", nativeQuery = true)
    List<TbtskApproveRecord> findApproveRecordOrderByTime(String taskId, String tbId);

    /**
     * Sorts by step first: every record of step 2 comes before every record of step 1, and within
     * one step the newest comes first.
     */
    @Query(value = "select * from tbtsk_approve_record where f_taskid = ?1 and f_tbid = ?2 order by f_stepindex desc, f_approve_time desc", nativeQuery = true)
    List<TbtskApproveRecord> findApproveRecordOrderByStepAndTime(String taskId, String tbId);

    /**
     * The patch ids fill the in list. Records of all those patches come back in one list ordered
     * only by time, not grouped by patch.
     */
    @Query(value = "select * from tbtsk_approve_record where f_taskid = ?1 and f_tbid in (?2) order by f_approve_time desc", nativeQuery = true)
    List<TbtskApproveRecord> findApproveRecordByTbidsOrderByTime(String taskId, List<String> dataIds);

    /**
     * The latest record of the patch in the given reject round (its callers pass the reject count):
     * by result, then by time, both descending.
     */
    @Query(value = "select * from tbtsk_approve_record where f_taskid = ?1 and f_tbid = ?2 and coalesce(f_reject_count, 0) = ?3 order by f_option desc, f_approve_time desc limit 1", nativeQuery = true)
    TbtskApproveRecord queryLatestApproveRecord(String taskId, String tbId, Integer rejectCount);

    /**
     * The latest record with this result that is not revoked.
     */
    @Query(value = "select * from tbtsk_approve_record where f_taskid = ?1 and f_tbid = ?2 and f_option = ?3 and coalesce(f_is_revoked, 0) = 0 order by f_approve_time desc limit 1", nativeQuery = true)
    TbtskApproveRecord queryNotRevokedTopOne(String taskId, String dataId, Integer approveResult);

    /**
     * Returns some record of the task. With no order by, which row comes back is not defined; the
     * result is null when the task has no records.
     */
    @Query(value = "select * from tbtsk_approve_record where f_taskid = ?1 limit 1", nativeQuery = true)
    TbtskApproveRecord findOneByTaskId(String taskId);
}
