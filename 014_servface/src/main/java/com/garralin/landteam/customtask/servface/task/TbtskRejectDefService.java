/*
 * Mapper-style CRUD for TbtskRejectDef keyed by a String id. Writes return int results, and a
 * lookup by task id returns one record.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;

public interface TbtskRejectDefService {
    int deleteByPrimaryKey(String id);

    int insert(TbtskRejectDef record);

    int insertSelective(TbtskRejectDef record);

    TbtskRejectDef selectByPrimaryKey(String id);

    TbtskRejectDef selectByTaskId(String id);

    int updateByPrimaryKeySelective(TbtskRejectDef record);

    int updateByPrimaryKey(TbtskRejectDef record);
}
