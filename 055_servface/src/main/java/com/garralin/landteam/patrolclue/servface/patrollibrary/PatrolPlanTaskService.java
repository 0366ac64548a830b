/*
 * Declares a single query that returns the patrol plan tasks that have not ended.
 */
package com.garralin.landteam.patrolclue.servface.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanTask;

import java.util.List;

public interface PatrolPlanTaskService {

    public List<PatrolPlanTask> queryNotEndTask();
}
