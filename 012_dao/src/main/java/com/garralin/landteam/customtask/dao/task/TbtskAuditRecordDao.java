/*
 * Reads the audit records of a task, narrowed step by step to one item id and then to an Integer
 * type; each query returns a list.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskAuditRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @description: 查询核查照片记录
 */
public interface TbtskAuditRecordDao extends GiEntityDao<TbtskAuditRecord,String> {
   List<TbtskAuditRecord> findAuditRecordsByTaskId(String taskId);

   List<TbtskAuditRecord> findAuditRecordsByTaskIdAndTbId(String taskId,String tbId);

   List<TbtskAuditRecord> findAuditRecordsByTaskIdAndTbIdAndType(String taskId,String tbId,Integer type);
}
