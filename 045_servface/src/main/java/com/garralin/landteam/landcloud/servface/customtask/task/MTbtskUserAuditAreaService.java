/*
 * Declares reads and writes of TbtskUserAuditArea records, either by Long primary key or by String
 * task and user ids, with a listAuditAreas overload that adds a Short taskRole.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;

import java.util.List;

public interface MTbtskUserAuditAreaService {
    int deleteByPrimaryKey(Long id);
    int deleteByTaskIdAndUserId(String taskId, String userId);

    int deleteByTaskId(String taskId);

    int insert(TbtskUserAuditArea record);

    int insertSelective(TbtskUserAuditArea record);

    TbtskUserAuditArea selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(TbtskUserAuditArea record);

    int updateByPrimaryKey(TbtskUserAuditArea record);

    /**
     * The new task and user ids come first and the pair being matched comes last; swapping the two
     * pairs reverses the update.
     */
    int updateByTaskIdAndUserId(String newTaskId, String newUserId , String taskId, String userId);

    int delByTaskIdAndUserId(String taskId,String userId, String oldId);

    List<TbtskUserAuditArea> listAuditAreas(String taskId, String userId, Short taskRole);

    List<TbtskUserAuditArea> listAuditAreas(String taskId, String userId);

    /**
     * 根据任务ID获取对象列表
     * @param taskId
     * @return
     */
    List<TbtskUserAuditArea> queryListByTaskId(String taskId);

    /**
     * The manage, review and upload area services take (toUserId, fromUserId, taskIds). This
     * method instead takes one taskId, one userId and a list of newUserIds, so their calls cannot
     * be reused here unchanged.
     */
    void copyTaskRoleByUserId(String taskId, String userId, List<String> newUserIds);
}
