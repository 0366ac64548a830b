/*
 * Declares MyBatis access to TbtskUserWatchArea rows, the only entity among these DAOs keyed by
 * Long rather than String. The two deletes return an int and take a task id, with or without a
 * user id. The queries return lists filtered by task id alone, or by task id combined with one
 * user id, a user id list, a user id plus region code, or a user id plus level. Every parameter
 * carries @Param, so the mapped SQL refers to it by that name.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserWatchArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbtskUserWatchAreaDao extends GiEntityDao<TbtskUserWatchArea, Long> {
    /**
     * 根据任务ID和用户ID删除附属农田的关系信息
     * @param taskId
     * @param userId
     * @return
     */
    int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

    /**
     * 根据任务ID删除附属农田的关系信息
     * @param taskId
     * @return
     */
    int deleteByTaskId(@Param("taskId") String taskId);

    /**
     * This is the only method here that takes a level, and it is declared as a boxed Short, so
     * callers may pass null.
     */
    List<TbtskUserWatchArea> listManageAreas(@Param("taskId") String taskId,
                                             @Param("userId") String userId,
                                             @Param("level") Short level);

    /**
     * 根据任务id和用户id查询对应的农田的数据
     * @param taskId
     * @param userId
     * @return
     */
    List<TbtskUserWatchArea> queryByTaskIdAndUserId(@Param("taskId") String taskId,
                                                    @Param("userId") String userId);

    /**
     * 根据任务id、用户id和行政区代码查询对应的农田的数据
     * @param taskId
     * @param userId
     * @param regioncode
     * @return
     */
    List<TbtskUserWatchArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId,
                                                    @Param("userId") String userId,@Param("regioncode")String regioncode);

    /**
     * 根据任务id和用户id列表查询对应的农田的数据
     * @param taskId
     * @param userIds
     * @return
     */
    List<TbtskUserWatchArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId,
                                                    @Param("userIds") List<String> userIds);
    /**
     * 根据任务ID查询对应的管理权限数据
     * @param taskId
     * @return
     */
    List<TbtskUserWatchArea> queryListByTaskId(@Param("taskId")String taskId);
}
