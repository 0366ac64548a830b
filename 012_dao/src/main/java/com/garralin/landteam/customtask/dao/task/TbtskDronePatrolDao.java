/*
 * Assigns one plan id to many drone patrol rows at once, given their ids as a list.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskDronePatrol;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskDronePatrolDao extends GiEntityDao<TbtskDronePatrol,String> {

    void updatePlanIdByIds(String planId, List<String> collect);
}
