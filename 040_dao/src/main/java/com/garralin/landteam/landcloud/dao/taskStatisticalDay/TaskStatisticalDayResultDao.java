/*
 * Data access for TaskStatisticalDayResult entities keyed by String, adding a row count and a
 * paged select that are both filtered by taskId.
 */
package com.garralin.landteam.landcloud.dao.taskStatisticalDay;

import com.garralin.landteam.landcloud.model.taskStatisticalDay.entity.TaskStatisticalDayResult;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TaskStatisticalDayResultDao extends GiEntityDao<TaskStatisticalDayResult, String> {
    /**
     * 查询总数
     * @param taskId
     * @return
     */
    Integer countForPage(@Param("taskId") String taskId);
    /**
     * 分页查询
     * @param taskId
     * @param offset
     * @param pageSize
     * @return
     */
    List<TaskStatisticalDayResult> selectByPage(@Param("taskId") String taskId, @Param("offset") Integer offset, @Param("limit") Integer pageSize);
}
