/*
 * JPQL queries over TaskNoticeSubscribe rows, each pairing a user id with a topic string. The
 * readers list a user's topics or subscriptions, and the deleters remove subscriptions by user, by
 * exact topic or by LIKE pattern. The delete methods are bulk @Modifying statements, so they
 * bypass entities already loaded in the persistence context; those stay in memory unchanged.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.pub.entity.TaskNoticeSubscribe;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface TaskNoticeSubscribeRepository extends EntityRepository<TaskNoticeSubscribe, String> {

    /**
     * Exact match on both values; duplicate subscriptions of one user and topic come back as
     * several rows.
     */
    @Query("select s from TaskNoticeSubscribe s where s.userid = ?1 and s.topic = ?2")
    List<TaskNoticeSubscribe> getTaskNoticeSubscribeByUseridAndTopic(String userid, String topic);

    /**
     * All topics of the user, in no defined order; an unknown user gives an empty list.
     */
    @Query("select s.topic from TaskNoticeSubscribe s where s.userid = ?1")
    List<String> getTopicsByUserID(String userid);

    /**
     * The user's topics that begin with the prefix.
     */
    @Query("select s.topic from TaskNoticeSubscribe s where s.userid = ?1 and s.topic like concat(?2, '%')")
    List<String> getTopicsByTopicLike(String userid, String topicPre);

    @Transactional
    @Modifying
    @Query("delete from TaskNoticeSubscribe s where s.userid = ?1")
    void deleteTaskNoticeSubscribesByUserid(String userid);

    /**
     * Deletes only the exact topic; similar topics of the same user remain.
     */
    @Transactional
    @Modifying
    @Query("delete from TaskNoticeSubscribe s where s.userid = ?1 and s.topic = ?2")
    void deleteTaskNoticeSubscribesByUseridAndTopic(String userid, String topic);

    /**
     * The pattern is used as given, so the caller supplies the wildcards, unlike
     * getTopicsByTopicLike, which appends '%' itself. For example, pattern "t.5.%" plus topic
     * "t.5" removes "t.5" and "t.5.x" but keeps "t.50".
     */
    @Transactional
    @Modifying
    @Query("delete from TaskNoticeSubscribe s where s.userid = ?1 and (s.topic like ?2 or s.topic = ?3)")
    void deleteTaskNoticeSubscribesByUserIdAndBizId(String userid, String topicLike, String topic);

    /**
     * Deletes by the caller's pattern alone; '_' and '%' inside it act as wildcards.
     */
    @Transactional
    @Modifying
    @Query("delete from TaskNoticeSubscribe s where s.userid = ?1 and s.topic like ?2")
    void deleteTaskNoticeSubscribesByUserIdAndBizIdLike(String userid, String topicLike);
}
