/*
 * Stores key-area rows for each plan: batch insert, plus delete and read by plan id, and a String
 * maximum for one plan and scope.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeKeyArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (PatrolPlanScopeKeyArea)表数据库访问层
 *
 */
public interface PatrolPlanScopeKeyAreaDao extends GiEntityDao<PatrolPlanScopeKeyArea,String> {

    public int insertList(List<PatrolPlanScopeKeyArea> patrolPlanRightareaList);

    public int deleteByPlanId(String planId);

    List<PatrolPlanScopeKeyArea> getByPlanId(String planId);

    /**
     * The arguments planid and id reach the statement as planId and scopeId.
     */
    String queryMaxByPlanIdAndScopeId(@Param("planId") String planid,@Param("scopeId") String id);
}
