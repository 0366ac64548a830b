/*
 * Declares TbtskTransactDataStage access keyed by task id plus a data id or tb id: a single
 * lookup, a status update stamped with a Timestamp, and a delete.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTransactDataStage;
import com.gw.base.gpa.dao.GiEntityDao;

import java.sql.Timestamp;

public interface TbtskTransactDataStageDao extends GiEntityDao<TbtskTransactDataStage, String> {

    public TbtskTransactDataStage findByTaskIdAndDataId(String taskId,String dataId);


    void updateStatus(Integer status, Timestamp time, String taskId, String dataId);


    void deleteByTbId(String taskid, String tbid);
}
