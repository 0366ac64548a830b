/*
 * Declares a Spring repository mapper for TbtskUserWorkArea rows keyed by String. It takes generic
 * entity operations from TkEntityMapper and the TbtskUserWorkAreaDao contract. Each added method
 * is bound by MyBatis to a statement that receives its arguments under the @Param names shown.
 */
package com.garralin.landteam.customtask.mapper.task;

import com.garralin.landteam.customtask.dao.task.TbtskUserWorkAreaDao;
import com.garralin.landteam.customtask.task.entity.TbtskUserWorkArea;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * <p>
 * 自定义任务人员负责区域表 Mapper 接口
 * </p>
 *
 */
@Repository
public interface TbtskUserWorkAreaMapper extends TkEntityMapper<TbtskUserWorkArea, String>, TbtskUserWorkAreaDao {

	/**
	 * The int result is the row count MyBatis reports for the mapped delete.
	 */
	int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

	int deleteByTaskId(@Param("taskId") String taskId);

	List<TbtskUserWorkArea> listManageAreas(@Param("taskId")String taskId, @Param("userId")String userId, @Param("level")Short level);

	List<TbtskUserWorkArea> queryByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

	List<TbtskUserWorkArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId,
			@Param("userId") String userId, @Param("regioncode") String regioncode);

	/**
	 * The whole userIds list goes to the statement under one name, so the statement can iterate
	 * over it.
	 */
	List<TbtskUserWorkArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId, @Param("userIds") List<String> userIds);

	List<TbtskUserWorkArea> queryListByTaskId(@Param("taskId") String taskId);

}
