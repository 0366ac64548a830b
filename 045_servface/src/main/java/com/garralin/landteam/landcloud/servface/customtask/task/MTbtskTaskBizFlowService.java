/*
 * Declares primary-key operations on TbtskTaskBizFlow records, with full and Selective forms of
 * insert and update. It also declares a lookup by task id, deletion by flow id, a count per task
 * id and a batch query over many task ids.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.entity.TbtskTaskBizFlow;

import java.util.List;

/**
 * mybatis 任务关联业务实例(TbtskTaskBizFlow)表服务接口
 */
public interface MTbtskTaskBizFlowService {

    int deleteByPrimaryKey(String id);

    int insert(TbtskTaskBizFlow record);

    int insertSelective(TbtskTaskBizFlow record);

    TbtskTaskBizFlow selectByPrimaryKey(String id);

    //根据任务id查询出关联的审核对象
    TbtskTaskBizFlow selectByTaskId(String taskId);

    int updateByPrimaryKeySelective(TbtskTaskBizFlow record);

    int updateByPrimaryKey(TbtskTaskBizFlow record);


    int deleteByFlowId(String id);

    /**
     * Returns a primitive int count for one taskid.
     */
    int countByTaskId(String taskid);

    /**
     * Pairs a list of task ids with one FlowTypeEnum value, passed as submit.
     */
    List<TbtskTaskBizFlow> queryByTaskids(List<String> taskIds, FlowTypeEnum submit);
}
