/*
 * Declares delete, insert, update and list operations on TbtskUserReviewArea records by primary
 * key, by task and user, or by task, plus copying task roles from an old user id to a new one.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserReviewArea;

import java.util.List;

public interface TbtskUserReviewAreaService {
    int deleteByPrimaryKey(Long id);
    /**
     * Takes the user id first and the biz id second.
     */
    int deleteByTaskIdAndUserId(String userId, String bizId);
    int deleteByTaskId(String bizId);
    int insert(TbtskUserReviewArea record);
    int insertSelective(TbtskUserReviewArea record);

    TbtskUserReviewArea selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(TbtskUserReviewArea record);

    int updateByPrimaryKey(TbtskUserReviewArea record);
    int updateByTaskIdAndUserId(String taskId, String userId, String newTaskId, String oldTaskId);

    int delByTaskIdAndUserId(String taskId, String userId,String xzqdm);

    List<TbtskUserReviewArea> listReviewAreas(String userId, String bizId, Short status);


    /**
     * Takes the biz id before the user id, the reverse of the overload with the Short status.
     */
    List<TbtskUserReviewArea> listReviewAreas(String bizId, String userId);

    void copyTaskRoleByUserId(String oldUserId, String newUserId, List<String> tbIks);

    List<TbtskUserReviewArea> queryListByTaskId(String bizId);
}
