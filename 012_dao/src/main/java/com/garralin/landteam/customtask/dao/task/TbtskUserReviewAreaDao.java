/*
 * Declares task-scoped lookups and deletes for TbtskUserReviewArea rows with String ids, plus a
 * batch insert. Parameters are bound by the MyBatis @Param names taskId, userId, level,
 * regioncode, userIds and list.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserReviewArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**用于维护用户与审核层级的对应关系**/
public interface TbtskUserReviewAreaDao extends GiEntityDao<TbtskUserReviewArea, String> {
    int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId")String userId);

    int deleteByTaskId(@Param("taskId") String taskId);

    List<TbtskUserReviewArea> listReviewAreas(@Param("taskId") String taskId,
                                              @Param("userId") String userId,
                                              @Param("level") Short level);

    /**
     * Inserts the whole list in one call under the parameter name list; the int is the row count
     * reported by the insert.
     */
    int insertList(@Param("list") List<TbtskUserReviewArea> list);

    List<TbtskUserReviewArea> queryByTaskIdAndUserId(@Param("taskId") String taskId,
                                                     @Param("userId") String userId);
    List<TbtskUserReviewArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId,
                                                                 @Param("userId") String userId,
                                                                 @Param("regioncode") String regioncode);

    /**
     * Fetches the review areas of several users in one task in a single call.
     */
    List<TbtskUserReviewArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId,
                                                      @Param("userIds") List<String> userIds);

    List<TbtskUserReviewArea> queryListByTaskId(@Param("taskId") String taskId);
}
