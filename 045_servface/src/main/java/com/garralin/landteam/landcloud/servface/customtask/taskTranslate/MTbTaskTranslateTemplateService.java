/*
 * Declares CRUD by String uuid for TbTaskTranslateTemplate, plus paged and filtered listings,
 * saving and updating from a DTO for a long userId, existence checks, and a finish-status setter.
 * saveOne, updateOne and deleteOne declare the broad checked Exception, so every caller must catch
 * or rethrow it.
 */
package com.garralin.landteam.landcloud.servface.customtask.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateTemplateDTO;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateTemplate;

import java.util.List;
import java.util.Map;

public interface MTbTaskTranslateTemplateService {

    int deleteByPrimaryKey(String uuid);

    int insert(TbTaskTranslateTemplate record);

    int insertSelective(TbTaskTranslateTemplate record);

    TbTaskTranslateTemplate selectByPrimaryKey(String uuid);

    int updateByPrimaryKeySelective(TbTaskTranslateTemplate record);

    int updateByPrimaryKey(TbTaskTranslateTemplate record);

    /**
     * Returns entities, while the similarly named findListByPageNumSize returns DTOs and adds
     * targetTaskId and status filters; the two names differ only by "And".
     */
    List<TbTaskTranslateTemplate> findListByPageNumAndSize(String name, Integer pageNum, Integer pageSize,long userId);

    List<TaskTranslateTemplateDTO> findListByPageNumSize(String name, String targetTaskId, Integer pageNum, Integer pageSize, long userId, Integer status);

    TbTaskTranslateTemplate findOneById(String uuid);

    TaskTranslateTemplateDTO findOneByPrimaryKey(String uuid);

    String saveOne(TaskTranslateTemplateDTO dto,long userId) throws Exception;

    String updateOne(TaskTranslateTemplateDTO dto,long userId) throws Exception;

    void deleteOne(String uuid) throws Exception;

    boolean exist(String uuid);

    /**
     * Returns a raw Map, whereas exist(uuid) returns a plain boolean.
     */
    Map isTemplateNameExist(String name,long userId);

    /**
     * finishStatus is a Short here but an Integer in the findListByTargetTaskId overloads, so a
     * caller holding one form must convert.
     */
    void updateTemplateFinishStatus(String templateId,Short finishStatus,long userId);

    /**
     * The first of three overloads. This one pages by pageNum and pageSize. The next adds an
     * Integer finishStatus. The last replaces paging with a String name and keeps finishStatus.
     */
    List<TaskTranslateTemplateDTO> findListByTargetTaskId(String targetTaskId, Integer pageNum, Integer pageSize, long userId);

    List<TaskTranslateTemplateDTO> findListByTargetTaskId(String targetTaskId, Integer pageNum, Integer pageSize, long userId, Integer finishStatus);

    /**
     * Takes a name instead of pageNum and pageSize; its four argument types differ from the first
     * overload's, so the compiler picks between them by the second argument's type.
     */
    List<TaskTranslateTemplateDTO> findListByTargetTaskId(String targetTaskId,String name, long userId, Integer finishStatus);
}
