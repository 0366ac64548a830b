/*
 * Declares the persistence interface for daily task statistics results and adds paged lookup by
 * task to the inherited DAO and entity-mapper operations.
 */
package com.garralin.landteam.landcloud.mapper.taskStatisticalDay;

import com.garralin.landteam.landcloud.dao.taskStatisticalDay.TaskStatisticalDayResultDao;
import com.garralin.landteam.landcloud.model.taskStatisticalDay.entity.TaskStatisticalDayResult;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TaskStatisticalDayResultMapper extends TaskStatisticalDayResultDao, TkEntityMapper<TaskStatisticalDayResult, String>{
    
    
    /**
     * 分页查询任务日统计的总数
     */
    public Integer countForPage (@Param(value= "taskId") String taskId);
    
    /**
     * 分页
     */
    public List<TaskStatisticalDayResult> selectByPage (
             @Param(value= "taskId") String  taskId
            ,@Param(value= "offset") Integer offset
            ,@Param(value= "limit") Integer limit);
}
