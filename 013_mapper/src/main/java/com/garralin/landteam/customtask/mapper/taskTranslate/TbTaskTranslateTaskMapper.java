/*
 * MyBatis mapper for translate task entities. On top of the String-keyed generic entity mapper and
 * the task DAO, it offers lookups by id and lists by task, user and creation time. It also offers
 * single-field updates of status, param and counts, use and delete marking, and listing of tasks
 * to delete, whole or by shard.
 */
package com.garralin.landteam.customtask.mapper.taskTranslate;

import com.garralin.landteam.customtask.dao.taskTranslate.TbTaskTranslateTaskDao;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateTask;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbTaskTranslateTaskMapper extends TkEntityMapper<TbTaskTranslateTask, String>,
		TbTaskTranslateTaskDao {

	TbTaskTranslateTask selectSimple(String id);

	int setDelete(String id);

	List<TbTaskTranslateTask> findOrderByCreateTime(@Param("taskId") String taskId, @Param("top") Integer top,
			@Param("userId") String userId);

	List<TbTaskTranslateTask> findOrderByCreateTimeWithoutParam(@Param("taskId") String taskId, @Param("top") Integer top,
			@Param("userId") String userId);

	int updateStatus(@Param("id") String id, @Param("status") Integer status);

	int updateParam(@Param("id") String id, @Param("param") String param);

	int update(@Param("id") String id, @Param("status") Integer status,
			@Param("startTime") Date startTime);

	int updateUseCount(@Param("id") String id, @Param("useCount") Integer useCount);

	int updateUseingCount(@Param("id") String id, @Param("useingCount") Integer useingCount);

	/**
	 * Unlike its neighbour, this takes only the id and no count value.
	 */
	int updateUseingCountZz(@Param("id") String id);

	/**
	 * 设置为已使用
	 */
	int setUse(@Param("id") String id);

	/**
	 * 获取待删除的任务
	 */
	List<TbTaskTranslateTask> getDelete();

	/**
	 * total and index are primitive ints, so both must be supplied and neither can be null.
	 */
	List<TbTaskTranslateTask> getDeleteByShard(@Param("total") int total, @Param("index") int index);
}
