/*
 * Persistence operations on notice subscriptions keyed by user and topic: bulk removals, and
 * lookups of a user's rows, a user's topics, or a topic's subscribers.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.pub.entity.TaskNoticeSubscribe;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface TaskNoticeSubscribeDao extends GiEntityDao<TaskNoticeSubscribe,String> {

    //删除用户的所有订阅
    void deleteTaskNoticeSubscribesByUserid(String userid);

    //删除用户某个类型的订阅
    void deleteTaskNoticeSubscribesByUseridAndTopic(String userid, String topic);

    /**
     * Runs a JPQL bulk delete, so it needs an active transaction. For example, ("u1", "task%",
     * "task_all") removes every u1 subscription whose topic starts with "task", except the one
     * that is exactly "task_all".
     */
    @Modifying
    @Query(value = "delete from TaskNoticeSubscribe u where u.userid=?1 and u.topic like ?2 and u.topic<>?3")
    void deleteTaskNoticeSubscribesByUserIdAndBizId(String userid, String tasks, String sut);

    void deleteTaskNoticeSubscribesByUserIdAndBizIdLike(String userid, String tasks);

    List<TaskNoticeSubscribe> getTaskNoticeSubscribeByUseridAndTopic(String userid, String topic);

    //获取用户的订阅
    List<String> getTopicsByUserID(String userid);

    //获取核汇交预警手动订阅
    List<String> getTopicsByTopicLike(String userId, String topic);

    List<String> findUsersIdByTopic(String topic);

}
