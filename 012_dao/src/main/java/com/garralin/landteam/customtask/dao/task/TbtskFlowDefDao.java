/*
 * Reads the flow definitions of a task filtered by an Integer running flag, or reads every
 * definition.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskFlowDef;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskFlowDefDao extends GiEntityDao<TbtskFlowDef,String> {

    List<TbtskFlowDef> findTbtskFlowByTaskId(String TaskId,Integer isRuning);

    List<TbtskFlowDef> getAll();
}
