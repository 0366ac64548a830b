/*
 * Mapper for PatrolPlanScopeOutService rows that adds a lookup, a list insert and a delete, all
 * keyed by plan, with no @Param names on any method.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolPlanScopeOutServiceDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeOutService;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

public interface PatrolPlanScopeOutServiceMapper extends TkEntityMapper<PatrolPlanScopeOutService, java.lang.String>, PatrolPlanScopeOutServiceDao {
    List<PatrolPlanScopeOutService> queryByPlanId(String planId);

    int insertList(List<PatrolPlanScopeOutService> list);

    int deleteByPlanid(String planid);
}
