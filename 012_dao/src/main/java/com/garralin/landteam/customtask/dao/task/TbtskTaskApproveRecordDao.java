/*
 * Repository for TbtskTaskApproveRecord entities with String keys, adding a lookup of one task's
 * approval records ordered by approveTime.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskApproveRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @Despriction 审批操作记录表
 */
public interface TbtskTaskApproveRecordDao extends GiEntityDao<TbtskTaskApproveRecord,String> {
    List<TbtskTaskApproveRecord> findByTaskIdOrderByApproveTime(String taskId);
}
