/*
 * Declares the persistence interface for daily task statistics records and adds no methods of its
 * own.
 */
package com.garralin.landteam.landcloud.mapper.taskStatisticalDay;

import com.garralin.landteam.landcloud.dao.taskStatisticalDay.TaskStatisticalDayDao;
import com.garralin.landteam.landcloud.model.taskStatisticalDay.entity.TaskStatisticalDay;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

/**
 * Every operation comes from the statistics DAO and the generic entity mapper, keyed by String
 * identifiers.
 */
public interface TaskStatisticalDayMapper  extends TaskStatisticalDayDao, TkEntityMapper<TaskStatisticalDay, String> {
}
