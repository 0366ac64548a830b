/*
 * CRUD for TbtskSuperUserAuditArea keyed by a Long id, plus task- and user-scoped deletes, updates
 * and listings.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TbtskSuperUserAuditArea;

import java.util.List;

public interface TbtskSuperUserAuditAreaService {
    int deleteByPrimaryKey(Long id);

    int deleteByTaskIdAndUserId(String taskId, String userId);

    int deleteByTaskId(String taskId);

    int insert(TbtskSuperUserAuditArea record);

    int insertSelective(TbtskSuperUserAuditArea record);

    TbtskSuperUserAuditArea selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(TbtskSuperUserAuditArea record);

    int updateByPrimaryKey(TbtskSuperUserAuditArea record);

    /**
     * Unlike the record-based updates, this takes task id, user id, xzqdm and name strings
     * directly.
     */
    int updateByTaskIdAndUserId(String taskId, String userId, String xzqdm, String name);

    int delByTaskIdAndUserId(String taskId, String userId, String xzqdm);

    /**
     * This overload adds a boxed Short state filter, so null can be passed.
     */
    List<TbtskSuperUserAuditArea> listAuditAreas(String taskId, String userId, Short state);

    List<TbtskSuperUserAuditArea> listAuditAreas(String taskId, String userId);

    List<TbtskSuperUserAuditArea> queryListByTaskId(String currentUserId);

    /**
     * Takes a source user id, a target user id and a list of task ids, and returns nothing.
     */
    void copyTaskRoleByUserId(String sourceUserId, String targetUserId, List<String> taskIds);
}
