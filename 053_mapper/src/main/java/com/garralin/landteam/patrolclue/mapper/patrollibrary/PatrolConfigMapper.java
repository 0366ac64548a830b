/*
 * MyBatis mapper for PatrolConfig rows that adds a state update, a paged list with its count, and
 * two single-row lookups.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolConfigDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolConfig;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PatrolConfigMapper extends TkEntityMapper<PatrolConfig, java.lang.String>, PatrolConfigDao {

	void updatePatrolState(@Param("state")Integer state,@Param("patrolId")String patrolId,@Param("taskId")String taskId);

	/**
	 * This takes the same state and className filters as the count below, so both need equal
	 * values for the page and the total to agree.
	 */
	List<PatrolConfig> findPartolConfigList(@Param("state")Integer state, @Param("className")String className, @Param("page")int page, @Param("rows")int rows);

	int findPartolConfigListCount(@Param("state")Integer state, @Param("className")String className);

	PatrolConfig findPartolConfigByTaskId(@Param("taskId")String taskId);

	PatrolConfig findPartolConfigByClassId(@Param("patrolBusiness")String patrolBusiness);

}
