/*
 * Data access for TaskStatisticalDayWj entities keyed by String, extending the generic GiEntityDao
 * with one batch insert.
 */
package com.garralin.landteam.landcloud.dao.taskStatisticalDay;

import com.garralin.landteam.landcloud.model.taskStatisticalDay.entity.TaskStatisticalDayWj;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * insertBatch hands the whole record list to the mapper in one call.
 */
public interface TaskStatisticalDayWjDao extends GiEntityDao<TaskStatisticalDayWj, String> {
    /**
     * 保存
     * @param records
     * @return
     */
    int insertBatch(List<TaskStatisticalDayWj> records);

}
