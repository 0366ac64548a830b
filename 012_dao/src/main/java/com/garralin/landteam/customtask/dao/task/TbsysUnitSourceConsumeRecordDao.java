/*
 * Repository for TbsysUnitSourceConsumeRecord entities with String keys, with lookups by optName
 * (plain or paged) and by task plus organisation, optionally narrowed by tbId.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbsysUnitSourceConsumeRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TbsysUnitSourceConsumeRecordDao extends GiEntityDao<TbsysUnitSourceConsumeRecord,String> {

    List<TbsysUnitSourceConsumeRecord> findByOptName(String optName);

    Page<TbsysUnitSourceConsumeRecord> findUnitSourceConsumePage(String optName, Pageable pageable);


    List<TbsysUnitSourceConsumeRecord> findByTaskIdAndOrgId(String taskId,String orgId);

    /**
     * Adds tbId to the task and organisation filter of findByTaskIdAndOrgId.
     */
    List<TbsysUnitSourceConsumeRecord> findByTaskIdAndTbIdAndOrgId(String taskId,String tbId,String orgId);
}
