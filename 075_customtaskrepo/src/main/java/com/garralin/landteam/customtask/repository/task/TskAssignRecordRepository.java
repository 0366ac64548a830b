/*
 * Reads assignment records from tbtsk_assign_record by task and data id. It gives whole records,
 * only the assignee ids, or a count per assignee.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TskAssignRecord;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.data.jpa.repository.Query;

public interface TskAssignRecordRepository extends EntityRepository<TskAssignRecord, String> {

    /**
     * Returns only the f_assignto column, so an assignee with two rows for the item appears twice.
     */
    @Query(value = "select f_assignto from tbtsk_assign_record where f_taskid = ?1 and f_dataid = ?2", nativeQuery = true)
    List<String> findAssigntoByTaskIdAndTbId(String taskId, String tbId);

    /**
     * Filters by data id alone, across all tasks.
     */
    @Query(value = "select * from tbtsk_assign_record where f_dataid = ?1", nativeQuery = true)
    List<TskAssignRecord> findByDataId(String dataId);

    @Query(value = "select * from tbtsk_assign_record where f_taskid = ?1 and f_dataid in (?2)", nativeQuery = true)
    List<TskAssignRecord> findByTaskIdAndDataIds(String taskId, List<String> dataIds);

    /**
     * Derived from the name: the number of records assigned to the user in the task.
     */
    Integer countByAssigntoAndTaskId(String assignto, String taskId);
}
