/*
 * Declares two patrol plan task queries: one takes no filter and returns PatrolPlanTask entities,
 * the other returns a keyword- and user-filtered page as a map.
 */
package com.garralin.landteam.landcloud.servface.patrolclue.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanTask;

import java.util.List;
import java.util.Map;

public interface MPatrolPlanTaskService {
    List<PatrolPlanTask> queryNotEndTask();

    Map<String, Object> getMyList(String keyword, Long userId, int page, int rows) throws Exception;
}
