/*
 * Manages plan scope rows by id: single and list deletes, a lookup for a list of ids, and batch
 * insert.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScope;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (PatrolPlanScope)表数据库访问层
 *
 */
public interface PatrolPlanScopeDao extends GiEntityDao<PatrolPlanScope,String> {


    public int deleteByScopeId(String id);

    /**
     * The list is bound under the capitalised name Ids.
     */
    public List<PatrolPlanScope> selectByIds(@Param("Ids") List<String> delIds);

    public int insertList(List<PatrolPlanScope> patrolPlanScopeList);

    public int deleteByIds(List<String> ids);

}
