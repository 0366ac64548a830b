/*
 * Plan task access: lookups by key, by plan or by excluded state, batch insert, a plan-wide
 * delete, a paged list with its count, and total and per-state counts.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanTask;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (PatrolPlanTask)表数据库访问层
 *
 */
public interface PatrolPlanTaskDao extends GiEntityDao<PatrolPlanTask,String> {

    PatrolPlanTask selectByPrimaryKey(String id);

    List<PatrolPlanTask> findPlanTaskList(@Param("planId") String planId);

    int insertList(List<PatrolPlanTask> patrolPlanTaskList);

    int deleteByPlanId(String PlanId);

    List<PatrolPlanTask> selectByStateNot(Integer state);

    /**
     * taskCount and completeCount return a boxed Integer, so callers must handle null before
     * unboxing.
     */
    Integer taskCount(@Param("planId") String planId);

    Integer completeCount(@Param("planId") String planId,@Param("state") Integer state);

    List<PatrolPlanTask> findByFPlanidLimit(@Param("planId") String planId,@Param("page") int page,@Param("rows") int rows);

    int findByFPlanidCount(@Param("planId") String planId);
}
