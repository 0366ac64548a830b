/*
 * Declares TbtskJudgeMoveRecord access: a single-record lookup and a delete, each by task id and
 * item id, plus a list lookup by batch id.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskJudgeMoveRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskJudgeMoveRecordDao extends GiEntityDao<TbtskJudgeMoveRecord,String> {
    TbtskJudgeMoveRecord findByTaskIdAndTbId(String taskId, String itemId);

    List<TbtskJudgeMoveRecord> findByBatchId(String batch_id);

    void delByTaskIdAndTbId(String taskId, String itemId);
}
