/*
 * MyBatis mapper for PatrolPlanScope rows that adds a delete by scopeid, a list lookup and a
 * delete by id lists, and a list insert.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolPlanScopeDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScope;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PatrolPlanScopeMapper extends TkEntityMapper<PatrolPlanScope, String>, PatrolPlanScopeDao {
    int deleteByScopeId(String scopeid);

    /**
     * The list is bound as Ids, with a capital I, and the SQL must use that exact name.
     */
    List<PatrolPlanScope> selectByIds(@Param("Ids") List<String> Ids);

    int insertList(List<PatrolPlanScope> list);

    int deleteByIds(List<String> ids);
}
