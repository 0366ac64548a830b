/*
 * Data-access interface for TaskStatisticalDay entities keyed by String, adding nothing beyond
 * inherited GiEntityDao operations.
 */
package com.garralin.landteam.landcloud.dao.taskStatisticalDay;

import com.garralin.landteam.landcloud.model.taskStatisticalDay.entity.TaskStatisticalDay;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TaskStatisticalDayDao extends GiEntityDao<TaskStatisticalDay, String> {
}
