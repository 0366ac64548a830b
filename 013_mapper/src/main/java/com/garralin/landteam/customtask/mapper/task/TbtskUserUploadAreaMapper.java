/*
 * Declares MyBatis access for TbtskUserUploadArea rows within a task: deletes by task or by task
 * and user, and reads by user, level, region code or a list of users.
 */
package com.garralin.landteam.customtask.mapper.task;

import com.garralin.landteam.customtask.dao.task.TbtskUserUploadAreaDao;
import com.garralin.landteam.customtask.task.entity.TbtskUserUploadArea;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The generic base takes Long as its second type argument here.
 */
public interface TbtskUserUploadAreaMapper extends TkEntityMapper<TbtskUserUploadArea, Long>, TbtskUserUploadAreaDao {

    int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

    int deleteByTaskId(@Param("taskId") String taskId);

    /**
     * The level query here is named listManageAreas, the same name as in
     * TbtskUserManageAreaMapper, though it returns TbtskUserUploadArea rows.
     */
    List<TbtskUserUploadArea> listManageAreas(@Param("taskId") String taskId, @Param("userId") String userId
            , @Param("level") Short level);

    List<TbtskUserUploadArea> queryByTaskIdAndUserId(@Param("taskId") String taskId
            , @Param("userId") String userId);

    /**
     * 查询用户上传区域
     *
     * @param taskId
     * @param userId
     * @param regioncode
     * @return
     */
    List<TbtskUserUploadArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId
            , @Param("userId") String userId, @Param("regioncode") String regioncode);

    List<TbtskUserUploadArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId
            , @Param("userIds") List<String> userIds);

    List<TbtskUserUploadArea> queryListByTaskId(@Param("taskId") String taskId);

}
