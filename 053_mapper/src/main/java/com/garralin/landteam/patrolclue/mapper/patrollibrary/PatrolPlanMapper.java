/*
 * MyBatis mapper for PatrolPlan rows that adds name searches, a per-user plan list and paged
 * per-user queries with matching counts; one of those sets is also filtered by classId.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolPlanDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlan;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PatrolPlanMapper extends TkEntityMapper<PatrolPlan, String>, PatrolPlanDao {
	/**
	 * 根据名称查询列表
	 *
	 * @param keyword 名称关键字
	 * @return 列表
	 */
	List<PatrolPlan> selectByPlanName(String keyword);

	// 根据名字分页查询列表
	List<PatrolPlan> selectByNameLike(@Param("name") String keyword, @Param("limit") int limit,
			@Param("offset") int offset);

	// 根名字查询数据量
	int countByNameLike(@Param("name") String keyword);

	List<PatrolPlan> findPlanList(@Param("userId") Long userid);

	/**
	 * This forms a paging pair with the count after it. Both take userId and classId, so passing
	 * equal filters keeps the page and the total consistent.
	 */
	List<PatrolPlan> findLeftAreaByFUseridAndClassIdlimit(@Param("userId") Long userid, @Param("classId") String classId,
			@Param("page") int page, @Param("rows") int rows);

	int findLeftAreaByFUseridAndClassIdcount(@Param("userId") Long userid, @Param("classId") String classId);

	int findLeftAreaByFUseridcount(@Param("userId") Long userid);

	/**
	 * The count for this query is the method above, which takes userId alone.
	 */
	List<PatrolPlan> findLeftAreaByFUseridlimit(@Param("userId") Long userid, @Param("page") int page,
			@Param("rows") int rows);
}
