/*
 * Declares TbtskSuperUserAuditArea queries and deletes for one task, narrowed by a user id, a list
 * of user ids, a region code or a level. Every argument carries a MyBatis @Param name that the
 * mapped statements use. The two deletes return an int instead of void.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskSuperUserAuditArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbtskSuperUserAuditAreaDao extends GiEntityDao<TbtskSuperUserAuditArea, String> {

    /**
     * Scoped to one user within the task; deleteByTaskId below drops the user filter and takes
     * only the task id.
     */
    int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

    int deleteByTaskId(@Param("taskId") String taskId);

    /**
     * level is typed Short, so a plain int literal does not compile here; callers must pass a
     * short or a Short value.
     */
    List<TbtskSuperUserAuditArea> listAuditAreas(@Param("taskId") String taskId,@Param("userId") String userId, @Param("level") Short level);

    List<TbtskSuperUserAuditArea> queryByTaskIdAndUserId(@Param("taskId") String taskId,@Param("userId") String userId);

    List<TbtskSuperUserAuditArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId,@Param("userId") String userId,
                                                                      @Param("regioncode") String regioncode);

    List<TbtskSuperUserAuditArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId,@Param("userIds") List<String> userIds);
    List<TbtskSuperUserAuditArea> queryListByTaskId(@Param("taskId") String taskId);
}
