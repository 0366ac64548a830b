/*
 * MyBatis mapper for PatrolPlanTask rows that adds plan-scoped lists, counts and a paged query, a
 * state filter, a list insert and a delete by plan.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolPlanTaskDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanTask;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PatrolPlanTaskMapper extends TkEntityMapper<PatrolPlanTask, java.lang.String>, PatrolPlanTaskDao {
    PatrolPlanTask selectByPrimaryKey(String id);

    List<PatrolPlanTask> findPlanTaskList(@Param("planId") String planId);

    int insertList(List<PatrolPlanTask> list);

    int deleteByPlanId(String planid);

    List<PatrolPlanTask> selectByStateNot(Integer state);

    /**
     * The result is Integer rather than int, so a null can reach the caller and must be checked
     * before unboxing.
     */
    Integer taskCount(@Param("planId") String planId);

    Integer completeCount(@Param("planId") String planId, @Param("state") Integer state);

    /**
     * This pairs with findByFPlanidCount. Both take planId, and the caller keeps it equal so the
     * page and the total agree.
     */
    List<PatrolPlanTask> findByFPlanidLimit(@Param("planId") String planId, @Param("page") int page,
            @Param("rows") int rows);

    int findByFPlanidCount(@Param("planId") String planId);
}
