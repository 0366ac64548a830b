/*
 * Declares a list lookup of TbtskJudgeRecord rows by task id and item id, with String keys.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskJudgeRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskJudgeRecordDao extends GiEntityDao<TbtskJudgeRecord,String>{
    List<TbtskJudgeRecord> findByTaskIdAndTbId(String taskId, String itemId);
}
