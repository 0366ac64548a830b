/*
 * Declares MyBatis access for TbtskUserWatchArea rows within a task: deletes by task or by task
 * and user, and reads by user, level, region code or a list of users.
 */
package com.garralin.landteam.customtask.mapper.task;

import com.garralin.landteam.customtask.dao.task.TbtskUserWatchAreaDao;
import com.garralin.landteam.customtask.task.entity.TbtskUserWatchArea;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbtskUserWatchAreaMapper extends TkEntityMapper<TbtskUserWatchArea, Long>, TbtskUserWatchAreaDao {

    int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

    int deleteByTaskId(@Param("taskId") String taskId);

    /**
     * Named listManageAreas like the upload and manage mappers, yet returns TbtskUserWatchArea
     * rows filtered by task, user and level.
     */
    List<TbtskUserWatchArea> listManageAreas(@Param("taskId") String taskId, @Param("userId") String userId
            , @Param("level") Short level);

    List<TbtskUserWatchArea> queryByTaskIdAndUserId(@Param("taskId") String taskId
            , @Param("userId") String userId);

    /**
     * 查询用户查看区域
     *
     * @param taskId
     * @param userId
     * @param regioncode
     * @return
     */
    List<TbtskUserWatchArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId
            , @Param("userId") String userId, @Param("regioncode") String regioncode);

    /**
     * userIds is bound as a list under that name for the statement to expand.
     */
    List<TbtskUserWatchArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId
            , @Param("userIds") List<String> userIds);

    List<TbtskUserWatchArea> queryListByTaskId(@Param("taskId") String taskId);

}
