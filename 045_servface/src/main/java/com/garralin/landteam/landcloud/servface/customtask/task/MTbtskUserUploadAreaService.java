/*
 * Declares reads and writes of TbtskUserUploadArea records, by Long primary key or by String task
 * and user ids, using the same method set as the manage, review and audit area services.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserUploadArea;

import java.util.List;

public interface MTbtskUserUploadAreaService {

    int deleteByPrimaryKey(Long id);

    int deleteByTaskIdAndUserId(String taskId, String userId);

    int deleteByTaskId(String taskId);

    int insert(TbtskUserUploadArea record);

    int insertSelective(TbtskUserUploadArea record);


    int updateByTaskIdAndUserId(String newTaskId, String newUserId , String taskId, String userId);

    int delByTaskIdAndUserId( String taskId,String userId, String oldId);

    TbtskUserUploadArea selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(TbtskUserUploadArea record);

    int updateByPrimaryKey(TbtskUserUploadArea record);

    /**
     * Returns TbtskUserUploadArea records under the name listManageAreas, the same name the manage
     * area service uses for its own records.
     */
    List<TbtskUserUploadArea> listManageAreas(String taskId, String userId, Short taskRole);

    List<TbtskUserUploadArea> listManageAreas(String taskId, String userId);

    /**
     * The target user comes first, then the source user, then the task ids, in the same order as
     * the manage and review area services.
     */
    void copyTaskRoleByUserId(String toUserId, String fromUserId, List<String> taskIds);
    /**
     * 根据任务ID获取对象列表
     * @param taskId
     * @return
     */
    List<TbtskUserUploadArea>  queryListByTaskId(String taskId);
}
