/*
 * Declares the persistence interface for the Wj daily task statistics records and adds one batch
 * insert to the inherited operations.
 */
package com.garralin.landteam.landcloud.mapper.taskStatisticalDay;

import com.garralin.landteam.landcloud.dao.taskStatisticalDay.TaskStatisticalDayWjDao;
import com.garralin.landteam.landcloud.model.taskStatisticalDay.entity.TaskStatisticalDayWj;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

/**
 * insertBatch writes a whole list in one call, and its int result is the row count the statement
 * reports.
 */
public interface TaskStatisticalDayWjMapper extends TaskStatisticalDayWjDao, TkEntityMapper<TaskStatisticalDayWj, String> {
    
    /**
     * 批量新增
     */
    int insertBatch(List<TaskStatisticalDayWj> entities);
    
}
