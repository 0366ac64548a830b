/*
 * CRUD for TbtskTaskBizFlow keyed by a String id, with a lookup and a count by task id, and a
 * batch query over task ids filtered by a FlowTypeEnum.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.entity.TbtskTaskBizFlow;

import java.util.List;

public interface TbtskTaskBizFlowService {
    int deleteByPrimaryKey(String id);

    int insert(TbtskTaskBizFlow record);

    int insertSelective(TbtskTaskBizFlow record);

    TbtskTaskBizFlow selectByPrimaryKey(String id);

    TbtskTaskBizFlow selectByTaskId(String taskId);

    int updateByPrimaryKeySelective(TbtskTaskBizFlow record);

    int updateByPrimaryKey(TbtskTaskBizFlow record);

    /**
     * Deletes by flow id rather than by primary key, returning an int.
     */
    int deleteByFlowId(String flowId);

    /**
     * Returns an int instead of records.
     */
    int countByTaskId(String taskId);

    List<TbtskTaskBizFlow> queryByTaskids(List<String> taskids, FlowTypeEnum flowTypeEnum);
}
