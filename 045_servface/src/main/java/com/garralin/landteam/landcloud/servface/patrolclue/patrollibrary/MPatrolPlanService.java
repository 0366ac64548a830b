/*
 * Declares the patrol plan lifecycle. Plans are created and edited from a PatrolPlanInfo on behalf
 * of a Long user id, then listed, looked up, deleted, assigned or revoked by a string plan id.
 */
package com.garralin.landteam.landcloud.servface.patrolclue.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.dto.PatrolPlanInfo;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlan;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanTask;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface MPatrolPlanService {

    void create(Long userId, PatrolPlanInfo param) throws Exception;

    void edit(Long userId, PatrolPlanInfo param) throws Exception;

    Map getList(String keyword, String startTime, String endTime, String isExport, String userId, int page, int rows);

    List<PatrolPlan> findPlanList(Long userId);

    List<PatrolPlanTask> findPlanTaskList(Long taskId, String planId);

    PatrolPlan getPatrolPlanInfo(String id);

    void delete(String id);

    void assignPlan(String id);

    void revoke(String id);

    /**
     * Takes the current time along with start and end times for one PatrolPlanTask and returns a
     * boolean.
     */
    boolean updateState(PatrolPlanTask patrolPlanTask, Date curTime, Date startTime, Date endTime);

    /**
     * Takes a list of row maps and an except string and returns PatrolPlan objects.
     */
    List<PatrolPlan> changeMapToJavaObj(List<Map<String, Object>> maps, String except);
}
