/*
 * Declares task-scoped lookups and deletes for TbtskUserManageArea rows, whose id type here is
 * Long, filtered by task id, user id, level and regioncode. Its method shapes match the audit,
 * review and upload area DAOs, so each same-named lookup has a counterpart in each of them.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserManageArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**用于维护用户与填报层级的对应关系**/
public interface TbtskUserManageAreaDao extends GiEntityDao<TbtskUserManageArea, Long> {
    int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId")String userId);

    /**
     * Removes every row of the task, whatever the user; the int is the affected row count.
     */
    int deleteByTaskId(@Param("taskId") String taskId);

    List<TbtskUserManageArea> listManageAreas(@Param("taskId") String taskId,
                                              @Param("userId") String userId,
                                              @Param("level") Short level);
    /**
     * queryByTaskIdAndUserId and selectByTaskIdAndUserId take identical parameters, so the rows
     * each returns are set by its own mapped statement.
     */
    List<TbtskUserManageArea> queryByTaskIdAndUserId(@Param("taskId") String taskId,
                                                     @Param("userId") String userId);
    List<TbtskUserManageArea> selectByTaskIdAndUserId(@Param("taskId") String taskId,
                                                     @Param("userId") String userId);
    List<TbtskUserManageArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId,
                                                                 @Param("userId") String userId,
                                                                 @Param("regioncode") String regioncode);

    /**
     * The list is bound under the name userIds, which lets the mapping iterate over it in one
     * query.
     */
    List<TbtskUserManageArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId,
                                                      @Param("userIds") List<String> userIds);

    List<TbtskUserManageArea> queryListByTaskId(@Param("taskId") String taskId);
}
