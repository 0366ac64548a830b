/*
 * Declares TbtskSyncRecord queries by status, optionally within one task, plus two task-wide
 * status updates; only one of the updates also takes a java.sql.Timestamp.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskSyncRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.sql.Timestamp;
import java.util.List;

/**
 * <p>@description: TbtskSyncRecord 实体对象操作接口  </p >
 */
public interface TbtskSyncRecordDao extends GiEntityDao<TbtskSyncRecord, String> {

    /**
     * Returns plain Strings for the given status, not entities.
     */
    List<String> findTodoRecord(Integer status);

    List<TbtskSyncRecord> findRecordByTaskIdAndStatus(String taskId, Integer status);

    void updateStatusAndTimeByTaskId(String taskId, Integer status, Timestamp time);

    void updateStatusByTaskId(String taskId, Integer status);
}
