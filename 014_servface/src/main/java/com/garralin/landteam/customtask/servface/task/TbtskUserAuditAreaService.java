/*
 * Declares delete, insert, update and list operations on TbtskUserAuditArea records, keyed by
 * primary key, by task and user, or by task alone, plus copying task roles between users; the
 * write methods return an int.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;

import java.util.List;

public interface TbtskUserAuditAreaService {
    int deleteByPrimaryKey(Long id);
    /**
     * Takes the user id first and the biz id second.
     */
    int deleteByTaskIdAndUserId(String userId, String bizId);
    int deleteByTaskId(String bizId);
    int insert(TbtskUserAuditArea record);
    int insertSelective(TbtskUserAuditArea record);

    TbtskUserAuditArea selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(TbtskUserAuditArea record);

    int updateByPrimaryKey(TbtskUserAuditArea record);

    int updateByTaskIdAndUserId(String taskId, String userId, String newTaskId, String oldTaskId);

    int delByTaskIdAndUserId(String taskId, String userId,String xzqdm);

    List<TbtskUserAuditArea> listAuditAreas(String userId, String bizId, Short status);

    List<TbtskUserAuditArea> listAuditAreasByRegion(String userId, String bizId, String regCode);


    /**
     * Takes the biz id before the user id, the reverse of the overload with the Short status.
     */
    List<TbtskUserAuditArea> listAuditAreas(String bizId, String userId);

    List<TbtskUserAuditArea> queryListByTaskId(String bizId);

    void copyTaskRoleByUserId(String userId, String oldUserId, List<String> tbIks);
}
