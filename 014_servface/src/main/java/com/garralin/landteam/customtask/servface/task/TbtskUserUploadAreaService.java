/*
 * Declares delete, insert, update and list operations on TbtskUserUploadArea records by primary
 * key, by task and user, or by task, plus role copying between users; its list methods carry the
 * listManageAreas name.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserUploadArea;

import java.util.List;

public interface TbtskUserUploadAreaService {


    int deleteByPrimaryKey(Long id);
    /**
     * Takes the user id first and the biz id second.
     */
    int deleteByTaskIdAndUserId(String userId, String bizId);
    int deleteByTaskId(String bizId);
    int insert(TbtskUserUploadArea record);
    int insertSelective(TbtskUserUploadArea record);
    int updateByTaskIdAndUserId(String taskId, String userId, String newTaskId, String oldTaskId);
    int delByTaskIdAndUserId(String taskId, String userId,String xzqdm);
    TbtskUserUploadArea selectByPrimaryKey(Long id);
    int updateByPrimaryKeySelective(TbtskUserUploadArea record);
    int updateByPrimaryKey(TbtskUserUploadArea record);

    List<TbtskUserUploadArea> listManageAreas(String userId, String bizId, Short status);

    /**
     * Lacks the Short status argument of the overload above.
     */
    List<TbtskUserUploadArea> listManageAreas(String userId, String bizId);

    void copyTaskRoleByUserId(String oldUserId, String newUserId, List<String> oldTbIks);

    List<TbtskUserUploadArea> queryListByTaskId(String bizId);
}
