/*
 * Declares storage of TbtskSuperUserAuditArea records, whose primary key is a Long. Rows can also
 * be deleted, updated and listed by task and user, and copied from one task to another.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.task.entity.TbtskSuperUserAuditArea;

import java.util.List;

/**
 * mybatis 超级用户可审核区域定义表(TbtskSuperUserAuditArea)表服务接口
 */
public interface MTbtskSuperUserAuditAreaService {

    int deleteByPrimaryKey(Long id);

    int deleteByTaskIdAndUserId(String taskId,String userId);

    int deleteByTaskId(String taskId);

    int insert(TbtskSuperUserAuditArea record);

    int insertSelective(TbtskSuperUserAuditArea record);

    TbtskSuperUserAuditArea selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(TbtskSuperUserAuditArea record);

    int updateByPrimaryKey(TbtskSuperUserAuditArea record);

    /**
     * Takes task_id, user_id, role_id and admcode strings. delByTaskIdAndUserId below uses the
     * same keys minus role_id.
     */
    int updateByTaskIdAndUserId(String task_id,String user_id,String role_id,String admcode);

    int delByTaskIdAndUserId(String task_id,String user_id,String admcode);

    /**
     * @param taskId
     * @param userId
     * @param status 状态，0-已删除， 1-有效,  null任意
     * @return 注意按角色、区域排序
     */
    List<TbtskSuperUserAuditArea> listAuditAreas(String taskId, String userId, Short status);

    /**
     * This two-argument overload has no status filter. The three-argument form above documents
     * null as meaning any status.
     */
    List<TbtskSuperUserAuditArea> listAuditAreas(String taskId, String userId);

    /**
     * Copies rows from fromTaskId to toTaskId for a list of user ids, and returns nothing.
     */
    void copyTaskRoleByUserId(String fromTaskId, String toTaskId, List<String> userId);

    List<TbtskSuperUserAuditArea>  queryListByTaskId(String taskId);
}
