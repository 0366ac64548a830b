/*
 * Declares TbtskTaskFlow lookups: the flows of a task as a list, or one flow chosen by task id and
 * an Integer index.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskFlow;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * <p>@description: TbtskTaskFlow 实体对象操作接口  </p >
 */
public interface TbtskTaskFlowDao extends GiEntityDao<TbtskTaskFlow, String> {

    List<TbtskTaskFlow> findTaskFlowByTaskId(String taskid);

    TbtskTaskFlow findByTaskIdAndAndIndex(String taskid,Integer index);

}
