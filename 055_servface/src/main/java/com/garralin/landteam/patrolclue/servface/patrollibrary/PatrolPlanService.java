/*
 * Declares the lifecycle of patrol plans: creation and editing from a PatrolPlanInfo for a user
 * id, filtered paged listing, lookup by a code, deletion, assignment, and updating a task's state.
 */
package com.garralin.landteam.patrolclue.servface.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.dto.PatrolPlanInfo;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlan;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanTask;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface PatrolPlanService  {
    /**
     * Declares a checked Exception, so every caller must catch or rethrow it; edit does the same.
     */
    public void create(Long userId, PatrolPlanInfo info)throws Exception;

    //编辑
    void edit(Long userId, PatrolPlanInfo info) throws Exception;

    //查询列表
    Map getList(String name, String startTime, String endTime, String state,String code,int pageNo, int pageSize);

    public List<PatrolPlan> findPlanList(Long userId);
    /**
     * Selects tasks by both a numeric plan id and a code string.
     */
    public List<PatrolPlanTask> findPlanTaskList(Long planId, String bianhao);

    //查询
    public PatrolPlan getPatrolPlanInfo(String bianhao);

    //删除
    void delete(String planId);

    //实时更新巡查计划
    public void assignPlan(String planId);

    /**
     * Takes the task plus three separate dates and reports its outcome only as a boolean.
     */
    public boolean updateState(PatrolPlanTask patrolPlanTask, Date current, Date startTime, Date nowDate);
}
