/*
 * Declares query and delete methods for TbtskUserAuditArea rows with String ids, each scoped by
 * task id and user id. Every parameter carries a MyBatis @Param name, so the mapped SQL refers to
 * the values as taskId, userId, level, regioncode or userIds.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**用于维护用户与审核层级的对应关系**/
public interface TbtskUserAuditAreaDao extends GiEntityDao<TbtskUserAuditArea, java.lang.String> {
    /**
     * The int is the affected row count that MyBatis reports for the delete, so 0 means no row
     * matched this task and user pair.
     */
    int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

    int deleteByTaskId(@Param("taskId") String taskId);

    /**
     * level is a boxed Short rather than a short, so callers can pass null through to the mapping.
     */
    List<TbtskUserAuditArea> listAuditAreas(@Param("taskId") String taskId,
                                            @Param("userId") String userId,
                                            @Param("level") Short level);

    List<TbtskUserAuditArea> queryByTaskIdAndUserId(@Param("taskId")String taskId,
                                                    @Param("userId")String userId);

    List<TbtskUserAuditArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId")String taskId,
                                                                 @Param("userId")String userId,
                                                                 @Param("regioncode")String regioncode);

    /**
     * Loads the areas of several users of one task in a single call instead of one call per user.
     */
    List<TbtskUserAuditArea> queryByTaskIdAndUserIds(@Param("taskId")String taskId,
                                                     @Param("userIds")List<String> userIds);

    List<TbtskUserAuditArea> queryListByTaskId(@Param("taskId") String taskId);
}
