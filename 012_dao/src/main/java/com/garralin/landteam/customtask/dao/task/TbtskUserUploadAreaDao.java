/*
 * Declares task-scoped lookups and deletes for TbtskUserUploadArea rows with Long ids, bound
 * through MyBatis @Param names. Its methods have the same shapes as the manage-area DAO's, but
 * they return upload-area entities.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserUploadArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbtskUserUploadAreaDao extends GiEntityDao<TbtskUserUploadArea, Long> {
    int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId")String userId);

    int deleteByTaskId(@Param("taskId") String taskId);

    /**
     * Shares the name listManageAreas with the manage-area DAO but returns TbtskUserUploadArea
     * rows; level may be null.
     */
    List<TbtskUserUploadArea> listManageAreas(@Param("taskId") String taskId,
                                              @Param("userId") String userId,
                                              @Param("level") Short level);
    List<TbtskUserUploadArea> queryByTaskIdAndUserId(@Param("taskId") String taskId,
                                                     @Param("userId") String userId);
    List<TbtskUserUploadArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId,
                                                                 @Param("userId") String userId,
                                                                 @Param("regioncode") String regioncode);

    /**
     * Fetches the areas of several users in one task with a single call rather than one
     * queryByTaskIdAndUserId call per user.
     */
    List<TbtskUserUploadArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId,
                                                      @Param("userIds") List<String> userIds);

    List<TbtskUserUploadArea> queryListByTaskId(@Param("taskId") String taskId);
}
