/*
 * Maintains service rows linked to plan scopes: batch insert, lookup by scope id, deletes by plan,
 * scope or scope list, and two reads by plan id.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (PatrolPlanScopeService)表数据库访问层
 *
 */
public interface PatrolPlanScopeServiceDao extends GiEntityDao<PatrolPlanScopeService,String> {

    public int insertList(List<PatrolPlanScopeService> patrolPlanScopeServiceList);

    public PatrolPlanScopeService queryByScopeId(final String id);

    public int deleteByPlanId(String id);

    public int deleteByScopeId(String id);

    public int deleteByScopeIds(@Param("scopeIds") List<String> ids);

    /**
     * Returns plain strings, while findByPlanId returns whole rows for the same plan id.
     */
    List<String> queryByPlanId(String planId);

    List<PatrolPlanScopeService> findByPlanId(String planId);
}
