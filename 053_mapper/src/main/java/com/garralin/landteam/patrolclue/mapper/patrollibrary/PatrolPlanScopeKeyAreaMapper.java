/*
 * MyBatis mapper for PatrolPlanScopeKeyArea rows that adds a list insert, a delete and a list
 * lookup by plan, and a max query.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolPlanScopeKeyAreaDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeKeyArea;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PatrolPlanScopeKeyAreaMapper
        extends TkEntityMapper<PatrolPlanScopeKeyArea, java.lang.String>, PatrolPlanScopeKeyAreaDao {
    int insertList(List<PatrolPlanScopeKeyArea> list);

    int deleteByPlanId(String planid);

    List<PatrolPlanScopeKeyArea> getByPlanId(String planid);

    /**
     * This returns a String rather than a number, so callers convert it themselves and must check
     * for null first.
     */
    String queryMaxByPlanIdAndScopeId(@Param("planId") String planId, @Param("scopeId") String scopeId);
}
