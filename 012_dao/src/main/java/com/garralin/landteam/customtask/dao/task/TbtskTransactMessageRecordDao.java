/*
 * Declares TbtskTransactMessageRecord access for one task id and data id: a list lookup and a
 * status update that also takes a Timestamp.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTransactMessageRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.sql.Timestamp;
import java.util.List;

public interface TbtskTransactMessageRecordDao extends GiEntityDao<TbtskTransactMessageRecord, String> {

    public List<TbtskTransactMessageRecord> findByTaskIdAndDataId(String taskId,String dataId);

    public void updateStatus(Integer status, Timestamp date,String taskId,String dataId);
}
