/*
 * Repository for TbtskWorkUnitRecord entities with String keys, adding a lookup of the records for
 * one work unit within one task.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskWorkUnitRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 单位分类修改记录dao层
 */
public interface TbtskWorkUnitRecordDao extends GiEntityDao<TbtskWorkUnitRecord,String> {
    List<TbtskWorkUnitRecord> findByTaskIdAndWorkUnitId(String taskId, String workUnitId);
}
