package com.garralin.landteam.landcloud.servface.pub;

import com.garralin.landteam.customtask.pub.dto.TaskNoticeNewDTO;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeNew;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeSubscribe;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;

import java.util.Date;
import java.util.List;

/**
 * Service contract for notices and subscriptions. addSubscribe has a single-topic form and a batch
 * form. Several methods accept the same userId and topic pair but differ in matching.
 * deleteSubscribeByUserIdAndTopic, deleteSubscribeByUserIdAndBizId and
 * deleteSubscribeByUserIdAndBizIdLike each take userId and topic. getTaskNoticeNewList takes
 * bizIds as one String but topics and orgIds as Lists.
 */
public interface MITaskNoticeNewService {
    /**
     * 增加订阅主题
     *
     * @param userId
     * @param topic
     */
    void addSubscribe(String userId, String topic);

    /**
     * 批量添加订阅
     * @param systemPushSubscribes
     */
    void addSubscribe(List<TaskNoticeSubscribe> systemPushSubscribes);

    /**
     * 删除订阅主题
     *
     * @param userId
     */
    void deleteSubscribeByUserId(String userId);

    /**
     * 删除订阅主题
     *
     * @param userId
     * @param topic
     */
    void deleteSubscribeByUserIdAndTopic(String userId, String topic);

    /**
     * 批量删除订阅主题
     * @param userId
     * @param topic
     */
    void deleteSubscribeByUserIdAndBizId(String userId, String topic);

    /**
     * 模糊删除订阅主题
     * @param userId
     * @param topic
     */
    void deleteSubscribeByUserIdAndBizIdLike(String userId, String topic);

    /**
     * 根据userId查询订阅主题
     *
     * @param userId
     * @return
     */
    List<String> getTopicsByUserId(String userId);

    /**
     * 根据userId查询订阅主题(模糊查询)
     *
     * @param userId
     * @return
     */
    List<String> getTopicsByTopicLike(String userId, String topicPre);

    /**
     * 根据userId、topic查询消息对象
     * @param userId
     * @param topic
     * @return
     */
    List<TaskNoticeSubscribe> getSubscribeByUserIdAndTopic(String userId, String topic);

    /**
     * 分页查询出topic中bizId中最新的一条信息
     *
     * @param bizIds
     * @param topics
     * @return
     */
    List<TaskNoticeNewDTO> getTaskNoticeNewList(String bizIds, List<String> topics, List<String> orgIds, Date end);

    /**
     * 增加消息
     *
     * @param systemPushNew
     * @return
     */
    TaskNoticeNew addTaskNoticeNew(TaskNoticeNew systemPushNew);

    /**
     * 根据业务id和topic获取消息所有消息
     *
     * @param bizId
     * @param topics
     * @return
     */
    List<TaskNoticeNewDTO> getAllTaskNoticeNewByBizId(String bizId, List<String> topics, String userId, Date end);
    /**
     * Same as getAllTaskNoticeNewByBizId, with an added regionCode filter. Both take the Date end
     * bound last.
     */
    List<TaskNoticeNewDTO> getAllTaskNoticeNewByBizIdAndregionCode(String bizId, List<String> topics, String userId, String regionCode, Date end);

    /**
     * 批量添加信息
     * @param messages
     */
    void addTaskNoticeNewList(List<TaskNoticeNew> messages);

    /**
     * 增加消息关系
     *
     * @param systemPushUserNew
     * @return
     */
    TaskNoticeUserNew addTaskNoticeUserNew(TaskNoticeUserNew systemPushUserNew);

    /**
     * 批量添加消息关系
     * @param systemPushUserNewList
     */
    void addTaskNoticeUserNewList(List<TaskNoticeUserNew> systemPushUserNewList);

    /**
     * Takes only a user id and returns a single DTO rather than a list.
     */
    TaskNoticeNewDTO findLastedTaskNotice(String userId);

    /**
     * Returns TaskNoticeNew entities rather than the DTOs the other notice queries return.
     */
    List<TaskNoticeNew> findTaskNoticeUserNewBybizIdAndTopic(String bizId, String topic);
}
