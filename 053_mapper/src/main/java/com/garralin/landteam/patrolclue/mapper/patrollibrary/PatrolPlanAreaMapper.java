/*
 * MyBatis mapper for PatrolPlanArea rows that adds a list by plan, an update, a list insert and
 * three deletes.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolPlanAreaDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanArea;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PatrolPlanAreaMapper extends TkEntityMapper<PatrolPlanArea, String>, PatrolPlanAreaDao {
  List<PatrolPlanArea> queryByPlanId(String id);

  int updateRegionCode(PatrolPlanArea patrolPlanArea);

  int insertByList(List<PatrolPlanArea> list);

  /**
   * userId holds a list of Long ids and is bound together with role and planId.
   */
  int deleteByUserIdAndRoleAndPlanId(@Param("userId") List<Long> userId,
      @Param("role") String role, @Param("planId") String planId);

  int deleteByPlanId(String planId);

  int deleteByPlanIdAndUserIds(@Param("planId") String planId, @Param("userIds") List<Long> userIds);
}
