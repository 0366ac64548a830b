/*
 * MyBatis mapper for translate template entities. It extends the String-keyed generic entity
 * mapper and the template DAO with lookups by exact or partial name and creator. Further lookups
 * combine a source or target task with creator, scope and template type, alongside counts by id or
 * name and an update of the finish flag.
 */
package com.garralin.landteam.customtask.mapper.taskTranslate;

import com.garralin.landteam.customtask.dao.taskTranslate.TbTaskTranslateTemplateDao;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateTemplate;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbTaskTranslateTemplateMapper extends TkEntityMapper<TbTaskTranslateTemplate, String>,
		TbTaskTranslateTemplateDao {

	List<TbTaskTranslateTemplate> queryByNameAndCreateUserId(@Param("name") String name,
			String createUserId);

	List<TbTaskTranslateTemplate> queryByNameLikeAndCreateUserId(@Param("likeName") String likeName,
			@Param("createUserId") String createUserId);

	Integer countById(String id);

	Integer countByName(@Param("name") String name);

	/**
	 * name, sourceTaskId, createUserId, scope and templateType are each bound by name, so the
	 * mapped statement refers to them under these names.
	 */
	List<TbTaskTranslateTemplate> queryByNameLikeAndSourceTaskIdAndCreateUserIdOrScope(
			@Param("name") String name, @Param("sourceTaskId") String sourceTaskId,
			@Param("createUserId") String createUserId, @Param("scope") String scope,
			@Param("templateType") Integer templateType);

	/**
	 * Both arguments are bound by name, so putting finish before id matters only to Java callers
	 * and not to the SQL binding.
	 */
	int updateFinish(@Param("finish") Short finish, @Param("id") String id);

	List<TbTaskTranslateTemplate> queryByTargetTaskIdAndCreateUserIdOrScope(
			@Param("targetTaskId") String targetTaskId, @Param("createUserId") String createUserId,
			@Param("scope") String scope);

	/**
	 * The numbered variants differ from the base lookup only in their parameters: variant 2 adds
	 * templateType, and variant 3 adds sourceTaskId and templateType.
	 */
	List<TbTaskTranslateTemplate> queryByTargetTaskIdAndCreateUserIdOrScope2(
			@Param("targetTaskId") String targetTaskId, @Param("createUserId") String createUserId,
			@Param("scope") String scope, @Param("templateType") Integer templateType);

	List<TbTaskTranslateTemplate> queryByTargetTaskIdAndCreateUserIdOrScope3(
			@Param("sourceTaskId") String sourceTaskId, @Param("targetTaskId") String targetTaskId,
			@Param("createUserId") String createUserId, @Param("scope") String scope,
			@Param("templateType") Integer templateType);
}
