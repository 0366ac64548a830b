/*
 * Declares MyBatis access for TbtskUserReviewArea rows within a task: deletes by task or by task
 * and user, a list insert, and reads by user, level, region code or user list.
 */
package com.garralin.landteam.customtask.mapper.task;

import com.garralin.landteam.customtask.dao.task.TbtskUserReviewAreaDao;
import com.garralin.landteam.customtask.task.entity.TbtskUserReviewArea;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbtskUserReviewAreaMapper extends TkEntityMapper<TbtskUserReviewArea, String>, TbtskUserReviewAreaDao {

    int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

    int deleteByTaskId(@Param("taskId") String taskId);

    /**
     * level is a Short, as in the other area mappers.
     */
    List<TbtskUserReviewArea> listReviewAreas(@Param("taskId") String taskId, @Param("userId") String userId
            , @Param("level") Short level);

    /**
     * Inserts all given rows in one call, bound under list; the int result is the row count
     * MyBatis reports.
     */
    int insertList(@Param("list") List<TbtskUserReviewArea> list);

    List<TbtskUserReviewArea> queryByTaskIdAndUserId(@Param("taskId") String taskId
            , @Param("userId") String userId);

    /**
     * 查询用户复核区域
     *
     * @param taskId
     * @param userId
     * @param regioncode
     * @return
     */
    List<TbtskUserReviewArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId
            , @Param("userId") String userId, @Param("regioncode") String regioncode);

    List<TbtskUserReviewArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId
            , @Param("userIds") List<String> userIds);


    /**
     * Reads by task id alone, with no user filter.
     */
    List<TbtskUserReviewArea> queryListByTaskId(@Param("taskId") String taskId);

}
