/*
 * Declares one query beyond GiEntityDao, which returns the TbtskTransactRecord entries for a task
 * id and tb id.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTransactRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskTransactRecordDao extends GiEntityDao<TbtskTransactRecord, String> {

    public List<TbtskTransactRecord> findByTaskIdAndTbId(String taskId, String tbid);
}
