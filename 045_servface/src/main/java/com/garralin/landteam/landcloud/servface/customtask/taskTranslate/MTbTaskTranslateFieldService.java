/*
 * Declares CRUD by String primary key for TbTaskTranslateField records, plus field mapping: saving
 * a template's mapping from a DTO and reading mappings by task and relation id or by template.
 * queryFieldsByTemplateId is overloaded. The form with a long userId returns
 * TaskTranslateFieldDTO, while the form taking only templateId returns TbTaskTranslateField
 * entities, so the argument count decides the result type.
 */
package com.garralin.landteam.landcloud.servface.customtask.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateFieldDTO;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateTemplateFiledDTO;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateField;

import java.util.List;
import java.util.Map;

public interface MTbTaskTranslateFieldService {

	/**
	 * Takes a String id, the same key type used by selectByPrimaryKey below.
	 */
	int deleteByPrimaryKey(String id);

	int insert(TbTaskTranslateField record);

	int insertSelective(TbTaskTranslateField record);

	TbTaskTranslateField selectByPrimaryKey(String id);

	int updateByPrimaryKeySelective(TbTaskTranslateField record);

	int updateByPrimaryKey(TbTaskTranslateField record);
	/**
	 * 字段映射保存
	 * @param dto
	 * @return
	 */
	Map saveFieldMapping(TaskTranslateTemplateFiledDTO dto,long userId);
	/**
	 * 根据任务ID查询字段映射关系。
	 * @param taskId
	 * @return
	 */
	List<TaskTranslateFieldDTO> queryFieldsByTaskId(String taskId, String relationId, long userId);
	/**
	 * 根据模板ID获取字段映射关系
	 * @param templateId
	 * @param userId
	 */
	List<TaskTranslateFieldDTO> queryFieldsByTemplateId(String templateId, long userId);
	/**
	 * 根据模板ID查询映射的字段
	 * @param templateId
	 * @return
	 */
	List<TbTaskTranslateField> queryFieldsByTemplateId(String templateId);
}
