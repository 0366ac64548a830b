/*
 * Declares storage operations for user watch-area records: create, read, update and delete by
 * primary key or by task and user, plus listing areas and copying records between tasks.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserWatchArea;

import java.util.List;

public interface TbtskUserWatchAreaService {
    int deleteByPrimaryKey(Long id);

    int deleteByTaskIdAndUserId(String taskId, String userId);

    int deleteByTaskId(String taskId);

    int insert(TbtskUserWatchArea record);

    int insertSelective(TbtskUserWatchArea record);

    /**
     * Takes both a new and an old task id, along with the user's id and name.
     */
    int updateByTaskIdAndUserId(String newTaskId, String oldTaskId, String userId, String userName);

    /**
     * Differs from deleteByTaskIdAndUserId by an extra watchUserId argument.
     */
    int delByTaskIdAndUserId(String taskId, String userId, String watchUserId);

    TbtskUserWatchArea selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(TbtskUserWatchArea record);

    int updateByPrimaryKey(TbtskUserWatchArea record);

    List<TbtskUserWatchArea> listManageAreas(String taskId, String userId, Short areaType);

    /**
     * Same as the overload above but without the areaType argument.
     */
    List<TbtskUserWatchArea> listManageAreas(String taskId, String userId);

    void copyTaskRoleByUserId(String oldTaskId, String newTaskId, List<String> userIds);

    List<TbtskUserWatchArea> queryListByTaskId(String taskId);
}
