/*
 * Declares reads and writes of TbtskUserReviewArea records, by Long primary key or by String task
 * and user ids, with listReviewAreas overloads with and without a Short taskRole.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserReviewArea;

import java.util.List;

public interface MTbtskUserReviewAreaService {

    int deleteByPrimaryKey(Long id);

    int deleteByTaskIdAndUserId(String taskId, String userId);

    int deleteByTaskId(String taskId);

    int insert(TbtskUserReviewArea record);

    int insertSelective(TbtskUserReviewArea record);

    TbtskUserReviewArea selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(TbtskUserReviewArea record);

    int updateByPrimaryKey(TbtskUserReviewArea record);

    int updateByTaskIdAndUserId(String newTaskId, String newUserId , String taskId, String userId);

    /**
     * Same task and user ids as deleteByTaskIdAndUserId, plus a String oldId.
     */
    int delByTaskIdAndUserId( String taskId,String userId, String oldId);

    List<TbtskUserReviewArea> listReviewAreas(String taskId, String userId,Short taskRole);

    List<TbtskUserReviewArea> listReviewAreas(String taskId, String userId);

    /**
     * The target user is the first argument and the source user the second; reversing them copies
     * in the opposite direction.
     */
    void copyTaskRoleByUserId(String toUserId, String fromUserId, List<String> taskIds);

    /**
     * 根据任务ID获取对象列表
     * @param taskId
     * @return
     */
    List<TbtskUserReviewArea> queryListByTaskId(String taskId);
}
