/*
 * MyBatis mapper for PatrolPlanScopeService rows that adds a list insert, lookups by scope or
 * plan, and deletes by plan, scope or scope list.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolPlanScopeServiceDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PatrolPlanScopeServiceMapper extends TkEntityMapper<PatrolPlanScopeService, java.lang.String>, PatrolPlanScopeServiceDao {
    int insertList(List<PatrolPlanScopeService> list);

    PatrolPlanScopeService queryByScopeId(String scopeId);

    int deleteByPlanId(String planId);

    int deleteByScopeId(String scopeId);

    int deleteByScopeIds(@Param("scopeIds") List<String> scopeIds);

    /**
     * This returns plain String values rather than entities, while findByPlanId below takes the
     * same planId and returns whole rows.
     */
    List<String> queryByPlanId(String planId);

    List<PatrolPlanScopeService> findByPlanId(String planId);
}
