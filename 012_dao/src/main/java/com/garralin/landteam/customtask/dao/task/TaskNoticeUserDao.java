/*
 * Queries, and one deletion, over notice-recipient rows, looked up by user, notice, task or origin
 * type, with optional time windows.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

public interface TaskNoticeUserDao extends GiEntityDao<TaskNoticeUser,String> {

    void delUserByNoticeId(String id);

    /**
     * Takes the user id as a Long, while queryNotice and the later user queries take it as a
     * String, so callers must convert between the two.
     */
    List<TaskNoticeUser> queryByUserId(Long userId);

    List<TaskNoticeUser> queryByNoticeId(String noticeId);

    int queryCountByUserId(Long userId);

    List<TaskNoticeUser> queryNotice(String noticeid,String userId);

    List<TaskNoticeUser> queryByUserIdAndOriType(String userId,String oriType);

    /**
     * Bounds the results by startTime and endTime; the overload below takes only userId.
     */
    List<TaskNoticeUser> queryByUserIdAndBizId(String userId, Date startTime,Date endTime);

    List<TaskNoticeUser> queryByUserIdAndBizId(String userId);

    List<Long> queryByTaskId(String taskId);

    List<TaskNoticeUser> queryMyTaskByUserIdAndBizId(String userId,String bizId,Date startTime,Date endTime);

    List<TaskNoticeUser> queryMyTaskByUserIdAndBizId(String userId,String bizId);

    List<String> queryTaskNoticeID(String userId,
            Date SendTime, Integer biaoji);

    List queryByNoticeIdAndUserId(String userId,String ids,Integer status);

}
