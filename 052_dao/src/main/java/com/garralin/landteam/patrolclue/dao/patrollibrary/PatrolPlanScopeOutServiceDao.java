/*
 * Reads, batch-inserts and deletes out-service scope rows; reads and deletes are keyed by plan id,
 * and the insert returns an int.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeOutService;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * (PatrolPlanScopeOutService)表数据库访问层
 *
 */
public interface PatrolPlanScopeOutServiceDao extends GiEntityDao<PatrolPlanScopeOutService,String> {

    List<PatrolPlanScopeOutService> queryByPlanId(String planId);

    public int insertList(List<PatrolPlanScopeOutService> patrolPlanScopeOutServices);

    public int deleteByPlanid(String planId);
}
