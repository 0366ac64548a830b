/*
 * Declares create, edit, delete and batch lookup operations for patrol plan scopes, each scope
 * carrying a name, a code, a geometry string and a remark.
 */
package com.garralin.landteam.patrolclue.servface.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScope;

import java.util.List;

public interface PatrolPlanScopeService {

    //新建巡查计划测区
    void create(Long id, String name, String code, String geom, String remark);

    void edit(Long id,String planName,String code,String geom,String remark);

    //删除巡查计划测区
    void deleteByIds(String planId);

    //根据巡检计划Id批量查询巡查计划测区信息
    public List<PatrolPlanScope> getByPlanIds(String planIds);
}
