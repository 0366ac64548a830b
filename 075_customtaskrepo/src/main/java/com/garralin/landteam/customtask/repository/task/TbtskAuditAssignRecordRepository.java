/*
 * Reads and updates audit assignments in tbtsk_audit_assign_record with native SQL, matching them
 * by task and data id. Approving sets f_status to '1' and stamps f_updatetime for every assignee
 * of the item in one statement. The finder filters by assignee and status, so it can tell whether
 * one user holds an assignment of the item in a given state.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskAuditAssignRecord;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.sql.Timestamp;
import java.util.List;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface TbtskAuditAssignRecordRepository extends EntityRepository<TbtskAuditAssignRecord, String> {

    /**
     * Marks the audit assignments of the data item as approved (f_status 1).
     */
    @Modifying
    @Transactional
    @Query(value = "update tbtsk_audit_assign_record set f_status = '1', f_updatetime = ?3 where f_taskid = ?1 and f_dataid = ?2", nativeQuery = true)
    void approveAssignRecordByDataId(String taskId, String dataId, Timestamp timestamp);

    /**
     * Status is compared as text, the same column that approveAssignRecordByDataId sets to '1'.
     * The result is an empty list when nothing matches.
     */
    @Query(value = "select * from tbtsk_audit_assign_record where f_taskid = ?1 and f_assignto = ?2 and f_dataid = ?3 and f_status = ?4", nativeQuery = true)
    List<TbtskAuditAssignRecord> findByTaskIdAndAssigntoAndDataIdAndStatus(String taskId, String userId, String id, String status);
}
