package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.pub.entity.TaskNoticeNew;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TaskNoticeNewRepository extends EntityRepository<TaskNoticeNew, String> {

    /**
     * The notices of the task on the topic.
     */
    @Query("select n from TaskNoticeNew n where n.bizid = ?1 and n.topic = ?2")
    List<TaskNoticeNew> getTaskNoticeNewsByBizidAndtAndTopic(String bizId, String topic);

    /**
     * The notices of the tasks on the topics sent after the date by others than the user, newest first.
     */
    @Query(value = "select * from tb_tasknotice_new where f_bizid in (?2) and f_topic in (?3) and f_senddate > ?4"
            + " and (f_senduser is null or f_senduser <> ?1) order by f_senddate desc", nativeQuery = true)
    List<java.util.Map<String, Object>> getTaskNoticeNew(String userId, List<String> bizIds, List<String> topics, java.util.Date date);

    /**
     * The notices of one task on the topics sent after the date by others than the user, newest first.
     */
    @Query(value = "select * from tb_tasknotice_new where f_bizid = ?1 and f_topic in (?2) and f_senddate > ?4"
            + " and (f_senduser is null or f_senduser <> ?3) order by f_senddate desc", nativeQuery = true)
    List<java.util.Map<String, Object>> getTaskNoticeNewByBizIdAndUserId(String bizId, List<String> topics, String userId, java.util.Date date);
}
