/*
 * Declares the operations on user work-area records tied to a task and a user: inserting,
 * updating, deleting and listing them by primary key, by task, or by task and user, and copying
 * records from one task to another for a list of users.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserWorkArea;

import java.util.List;

public interface TbtskUserWorkAreaService {
    int deleteByPrimaryKey(Long pmid);

    int deleteByTaskIdAndUserId(String taskId,String userId);

    int deleteByTaskId(String taskId);

    int insert(TbtskUserWorkArea record);

    int insertSelective(TbtskUserWorkArea record);

    /**
     * Takes the field to change and its new value, both as strings, for the given task and user.
     */
    int updateByTaskIdAndUserId(String taskId,String userId,String field,String value);

    /**
     * Unlike deleteByTaskIdAndUserId, this also takes an area code.
     */
    int delByTaskIdAndUserId(String taskId,String userId,String areaCode);

    TbtskUserWorkArea selectByPrimaryKey(Long pmid);

    int updateByPrimaryKeySelective(TbtskUserWorkArea record);

    int updateByPrimaryKey(TbtskUserWorkArea record);
    /**
     * @description 查询用户工作掌管理范围
     * @method listManageAreas
     * @param taskId 任务ID
     * @param userId 用户ID
     * @param manageType 掌管范围类型  null包括所有
     * @return List<TbtskUserWorkArea>
     */
    List<TbtskUserWorkArea> listManageAreas(String taskId,String userId,Short manageType);
    /**
     * Same query as the overload above, but without a manageType argument.
     */
    List<TbtskUserWorkArea> listManageAreas(String taskId,String userId);

    void copyTaskRoleByUserId(String oldTaskId,String newTaskId,List<String> userIds);

    List<TbtskUserWorkArea> queryListByTaskId(String taskId);

}
