/*
 * Declares delete, insert, update and list operations on TbtskUserManageArea records by primary
 * key, by task and user, or by task, plus copying task roles from an old user id to a new one.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserManageArea;

import java.util.List;

public interface TbtskUserManageAreaService {
    int deleteByPrimaryKey(Long id);
    /**
     * Takes the user id first and the biz id second.
     */
    int deleteByTaskIdAndUserId(String userId, String bizId);
    int deleteByTaskId(String bizId);
    int insert(TbtskUserManageArea record);
    int insertSelective(TbtskUserManageArea record);
    /**
     * Parameters run task id, old user id, new task id, new user id.
     */
    int updateByTaskIdAndUserId(String taskId, String oldUserId, String newTaskId, String newUserId);
    int delByTaskIdAndUserId(String taskId, String userId,String xzqdm);
    TbtskUserManageArea selectByPrimaryKey(Long id);
    int updateByPrimaryKeySelective(TbtskUserManageArea record);
    int updateByPrimaryKey(TbtskUserManageArea record);

    List<TbtskUserManageArea> listManageAreas(String userId, String bizId, Short status);

    List<TbtskUserManageArea> listManageAreas(String userId, String bizId);

    void copyTaskRoleByUserId(String oldUserId, String newUserId, List<String> tbIks);

    List<TbtskUserManageArea> queryListByTaskId(String bizId);
}
