/*
 * Repository for TbtskUserWorkArea rows with String keys. It combines bulk deletes by task,
 * optionally limited to one user, with queries for one task narrowed by user, user list,
 * regioncode or level. Every parameter carries a MyBatis @Param name, which is how the mapped SQL
 * statements refer to it.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserWorkArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 补调查作业用户空间范围数据访问接口
 * 
 */
public interface TbtskUserWorkAreaDao  extends GiEntityDao<TbtskUserWorkArea, String> {

	/**
	 * The int is the affected row count that MyBatis returns for a delete statement.
	 */
	int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

	int deleteByTaskId(@Param("taskId") String taskId);

	List<TbtskUserWorkArea> listManageAreas(@Param("taskId") String taskId, @Param("userId") String userId, @Param("level") Short level);

	List<TbtskUserWorkArea> queryByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

	List<TbtskUserWorkArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId, @Param("userId") String userId, @Param("regioncode") String regioncode);

	List<TbtskUserWorkArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId, @Param("userIds") List<String> userIds);

	/**
	 * 根据作业ID，查询作业下所有用户的作业范围列表
	 */
	List<TbtskUserWorkArea> queryListByTaskId(@Param("taskId") String taskId);
}
