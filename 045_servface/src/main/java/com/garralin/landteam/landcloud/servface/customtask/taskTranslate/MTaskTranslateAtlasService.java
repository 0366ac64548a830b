/*
 * Declares the lifecycle of TbTaskTranslateTask items. Relation and translate atlas tasks are
 * created from DTOs, then driven by id through start, progress and finished calls. Detail, list,
 * delete and relation-template methods complete the contract. Eight methods return a raw Map, so
 * callers read result keys without type checking.
 */
package com.garralin.landteam.landcloud.servface.customtask.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.dto.TaskRelationAtlasDTO;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateAtlasDTO;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateTask;

import java.util.List;
import java.util.Map;

public interface MTaskTranslateAtlasService {
    Map createRelationAtlasTask(TaskRelationAtlasDTO dto, long userId);
    Map createTranslateAtlasTask(TaskTranslateAtlasDTO dto, long userId);
    Map startTask(String id);
    Map progressTask(String id);
    Map finishedTask(String id);
    Map detialRelationAtlasTask(String taskId);
    Map detialTaskRelationAtlasTask(String taskId, String relationId, int pageNum, int pageSize);
    /**
     * userId is a primitive long here and in both create methods, but setRelationTemplate and
     * getRelationTemplate take it as a String, so callers convert between the two forms.
     */
    Map list(String taskName, Integer useStatus, long userId);
    List<TbTaskTranslateTask> getDelete();
    TbTaskTranslateTask find(String id);
    /**
     * The Boolean return is boxed, so a null result compiles; Boolean.TRUE.equals(result) avoids
     * unboxing a null.
     */
    Boolean delete(String taskId);
    Boolean deleteWholeTask(TbTaskTranslateTask task);
    /**
     * 设置关联图斑列表的映射模板
     * @param taskId
     * @param templateId
     */
    Boolean setRelationTemplate(String taskId, String templateId, String userId);
    /**
     * 查询某一任务的关联图斑列表拟使用的映射模板ID
     * @param taskId
     * @return templateId
     */
    String getRelationTemplate(String taskId, String userId);
    /**
     * 按分片获取删除任务
     * @return
     */
    List<TbTaskTranslateTask> getDeleteByShard(int shard, int total);
}
