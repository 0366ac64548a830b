/*
 * Declares MyBatis access for TbtskTaskBizFlow rows, keyed by flow id for delete and by task id or
 * ids for reads.
 */
package com.garralin.landteam.customtask.mapper.task;

import com.garralin.landteam.customtask.dao.task.TbtskTaskBizFlowDao;
import com.garralin.landteam.customtask.task.entity.TbtskTaskBizFlow;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbtskTaskBizFlowMapper extends  TkEntityMapper<TbtskTaskBizFlow, String>,TbtskTaskBizFlowDao {

    int deleteByFlowId(@Param("flowId")String flowId);

    Integer countByTaskId(@Param("taskId")String taskId);

    List<TbtskTaskBizFlow> selectByTaskids(@Param("taskidList") List<String> taskidList, Integer flag);

    TbtskTaskBizFlow selectByTaskId(@Param("taskId")String taskId);
}
