/*
 * Declares reads and writes of TbtskUserManageArea records, by Long primary key or by String task
 * and user ids, with listing overloads with and without a Short taskRole.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserManageArea;

import java.util.List;

public interface MTbtskUserManageAreaService {
    int deleteByPrimaryKey(Long id);
    int deleteByTaskIdAndUserId(String taskId, String userId);

    int deleteByTaskId(String taskId);

    int insert(TbtskUserManageArea record);

    int insertSelective(TbtskUserManageArea record);


    /**
     * Argument order is new task id, new user id, then the existing task and user ids, the same
     * order as the audit, review and upload area services.
     */
    int updateByTaskIdAndUserId(String newTaskId, String newUserId , String taskId, String userId);

    int delByTaskIdAndUserId( String taskId,String userId, String oldId);

    TbtskUserManageArea selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(TbtskUserManageArea record);

    int updateByPrimaryKey(TbtskUserManageArea record);

    List<TbtskUserManageArea> listManageAreas(String taskId, String userId, Short taskRole);

    List<TbtskUserManageArea> listManageAreas(String taskId, String userId);

    /**
     * The target user comes first and the source user second, followed by the task ids. This
     * differs from the audit area service's copyTaskRoleByUserId, which takes a taskId, a userId
     * and a list of new user ids.
     */
    void copyTaskRoleByUserId(String toUserId, String fromUserId, List<String> taskIds);


    /**
     * 根据任务ID获取对象列表
     * @param taskId
     * @return
     */
    List<TbtskUserManageArea> queryListByTaskId(String taskId);
}
