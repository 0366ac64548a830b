/*
 * Reads system-interaction records, either all records for a task or the most recent one with
 * status 1 for a task code. The two latest-record queries use native SQL with a limit of one.
 */
package com.garralin.landteam.landcloud.repository.sysinteraction;

import com.garralin.landteam.landcloud.dao.sysinteraction.SysInteractionRecordDao;
import com.garralin.landteam.landcloud.model.sysinteraction.entity.TbSysInteractionRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface SysInteractionRecordRepository extends EntityRepository<TbSysInteractionRecord, String>,
        SysInteractionRecordDao {

    /**
     * Both taskid and taskcode must match, so the same task id used under another task code is not
     * returned.
     */
    @Query("select t from TbSysInteractionRecord t where t.taskid = ?1 and t.taskcode = ?2")
    List<TbSysInteractionRecord> getSysInteractionRecordByTaskId(String taskId, String taskCode);

    /**
     * Picks the newest f_status = 1 row for the task code across all task ids; returns null when
     * there is none.
     */
    @Query(value = "select t.* from tb_sys_interaction_record t where t.f_taskcode = ?1 and t.f_status = 1 order by t.f_createtime desc limit 1", nativeQuery = true)
    TbSysInteractionRecord getYgImageRecord(String taskcode);

    /**
     * Same as getYgImageRecord but also restricted to one task id, giving the latest status-1
     * record for that task.
     */
    @Query(value = "select t.* from tb_sys_interaction_record t where t.f_taskcode = ?1 and t.f_taskid=?2 and t.f_status = 1 order by t.f_createtime desc limit 1", nativeQuery = true)
    TbSysInteractionRecord getLastOkRecordByTaskCodeAndTaskid(String taskCode, String taskId);
}
