/*
 * Declares TbtskTaskBizFlow operations: a delete by flow id, a count and a single lookup by task
 * id, and a list lookup over several task ids.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskBizFlow;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>@description:  业务线具体流程环节配置表</p >
 */
public interface TbtskTaskBizFlowDao extends GiEntityDao<TbtskTaskBizFlow, String> {


    int deleteByFlowId(@Param("flowId") String flowId);

    Integer countByTaskId(@Param("taskId") String taskId);

    List<TbtskTaskBizFlow> selectByTaskids(@Param("taskidList") List<String> ids, Integer parentiden);

    TbtskTaskBizFlow selectByTaskId(@Param("taskId") String taskId);
}
