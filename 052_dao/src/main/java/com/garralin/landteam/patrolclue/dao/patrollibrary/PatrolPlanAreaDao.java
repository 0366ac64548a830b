/*
 * Maintains the area rows of a patrol plan: read by plan id, batch insert, region-code update, and
 * deletes scoped by plan alone or by plan plus users and role.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (PatrolPlanArea)表数据库访问层
 *
 */
public interface PatrolPlanAreaDao extends GiEntityDao<PatrolPlanArea,String> {

    public List<PatrolPlanArea> queryByPlanId(String Id);

    public int updateRegionCode(PatrolPlanArea patrolPlanArea);

    public int insertByList(List<PatrolPlanArea> patrolPlanAreaList);

    /**
     * The list binds as userId, singular, while deleteByPlanIdAndUserIds below binds its list as
     * userIds.
     */
    public int deleteByUserIdAndRoleAndPlanId(@Param("userId") List<Long> userId, @Param("role") String role, @Param("planId") String planId);

    public int deleteByPlanId(String planId);

    public int deleteByPlanIdAndUserIds(@Param("planId") String planId, @Param("userIds") List<Long> userIds);
}
