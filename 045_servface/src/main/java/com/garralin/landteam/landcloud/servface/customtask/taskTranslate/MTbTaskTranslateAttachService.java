/*
 * Declares CRUD by String primary key for TbTaskTranslateAttach records, plus attachment mapping.
 * A template's mapping is saved from a DTO for a long userId. It can be read back as entities by
 * template id, as mapping DTOs by template and user, or as item DTOs by source task.
 */
package com.garralin.landteam.landcloud.servface.customtask.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateAttachItemDTO;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateAttachMappingDTO;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateTemplateAttachDTO;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateAttach;

import java.util.List;
import java.util.Map;

public interface MTbTaskTranslateAttachService {

	/**
	 * Keys in this service are Strings, unlike the Long primary keys of the task-area services.
	 */
	int deleteByPrimaryKey(String id);

	int insert(TbTaskTranslateAttach record);

	/**
	 * Pairs with insert; the two take the same record type, so picking one is a choice about how
	 * fields are written, not about the argument.
	 */
	int insertSelective(TbTaskTranslateAttach record);

	TbTaskTranslateAttach selectByPrimaryKey(String id);

	int updateByPrimaryKeySelective(TbTaskTranslateAttach record);

	int updateByPrimaryKey(TbTaskTranslateAttach record);
	/**
	 * 附件映射保存
	 * @param dto
	 * @return
	 */
	Map saveAttachMapping(TaskTranslateTemplateAttachDTO dto,long userId);
	/**
	 * 模板相关映射附件查询
	 * @param templateId
	 * @return
	 */
	List<TbTaskTranslateAttach> queryAttachsByTemplateId(String templateId);

	/**
	 * 根据源任务查询附件列表
	 * @param taskId
	 * @param userId
	 * @return
	 */
	List<TaskTranslateAttachItemDTO> queryAttachListByTaskId(String taskId,
			long userId);
	/**
	 * 根据模板和用户，附件图层映射关系
	 * @param templateId
	 * @param userId
	 * @return
	 */
	List<TaskTranslateAttachMappingDTO> queryAttachsByTemplateIdAndUserId(String templateId, long userId);
}
