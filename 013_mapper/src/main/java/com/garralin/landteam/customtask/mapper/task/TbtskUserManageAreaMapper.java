/*
 * Declares MyBatis access for TbtskUserManageArea rows within a task, in the same shape as the
 * other user area mappers: deletes by task or by task and user, and reads by user, level, region
 * code or user list.
 */
package com.garralin.landteam.customtask.mapper.task;

import com.garralin.landteam.customtask.dao.task.TbtskUserManageAreaDao;
import com.garralin.landteam.customtask.task.entity.TbtskUserManageArea;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The generic base is typed with Long here, where several sibling mappers use String.
 */
public interface TbtskUserManageAreaMapper extends TkEntityMapper<TbtskUserManageArea, Long>, TbtskUserManageAreaDao {

    int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

    int deleteByTaskId(@Param("taskId") String taskId);

    List<TbtskUserManageArea> listManageAreas(@Param("taskId") String taskId, @Param("userId") String userId
            , @Param("level") Short level);

    List<TbtskUserManageArea> queryByTaskIdAndUserId(@Param("taskId") String taskId
            , @Param("userId") String userId);

    /**
     * Has the same arguments as queryByTaskIdAndUserId; the two bind to separate mapped statements
     * by name.
     */
    List<TbtskUserManageArea> selectByTaskIdAndUserId(@Param("taskId") String taskId
            , @Param("userId") String userId);

    /**
     * 查询用户管理区域
     *
     * @param taskId
     * @param userId
     * @param regioncode
     * @return
     */
    List<TbtskUserManageArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId
            , @Param("userId") String userId, @Param("regioncode") String regioncode);

    List<TbtskUserManageArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId
            , @Param("userIds") List<String> userIds);

    List<TbtskUserManageArea> queryListByTaskId(@Param("taskId") String taskId);

}
