package com.garralin.landteam.customtask.servface.pub;

import com.garralin.landteam.customtask.pub.dto.TaskNoticeNewDTO;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeNew;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeSubscribe;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;

import java.util.Date;
import java.util.List;

/**
 * 消息服务接口
 */
public interface ITaskNoticeNewService {
    /**
     * 增加订阅
     */
    void addSubscribe(String userId, String topic);

    /**
     * 增加订阅
     */
    void addSubscribe(List<TaskNoticeSubscribe> taskNoticeSubscribeList);

    /**
     * 删除订阅
     */
    void deleteSubscribeByUserId(String userId);

    /**
     * 删除订阅
     */
    void deleteSubscribeByUserIdAndTopic(String userId, String topic);

    /**
     * 删除订阅
     */
    void deleteSubscribeByUserIdAndBizId(String userId, String taskId);

    /**
     * 删除订阅
     */
    void deleteSubscribeByUserIdAndBizIdLike(String userId, String taskId);

    /**
     * 获取订阅话题
     */
    List<String> getTopicsByUserId(String userId);

    /**
     * 查找订阅话题
     */
    List<String> getTopicsByTopicLike(String topic, String businessId);

    /**
     * 获取订阅
     */
    List<TaskNoticeSubscribe> getSubscribeByUserIdAndTopic(String userId, String topic);

    /**
     * 查询消息
     */
    List<TaskNoticeNewDTO> getTaskNoticeNewList(String userId, List<String> taskId, List<String> taskIds,Date time);
    /**
     * 添加消息
     */
    TaskNoticeNew addTaskNoticeNew(TaskNoticeNew taskNoticenew);

    /**
     * 查询全部消息 及时间
     */
    List<TaskNoticeNewDTO> getAllTaskNoticeNewByBizId(String userId, List<String> taskIds, String applicationId, Date time);

    /**
     * 查询全部消息
     */
    List<TaskNoticeNewDTO> getAllTaskNoticeNewByBizIdAndregionCode(String userId, List<String> taskIds, String applicationId, String sysCode, Date time);
    /**
     * 批量新增消息
     */
    void addTaskNoticeNewList(List<TaskNoticeNew> noticelList);
    /**
     * 新增用户消息
     */
    TaskNoticeUserNew addTaskNoticeUserNew(TaskNoticeUserNew taskNoticeusernew);
    /**
     * 批量新增用户消息
     */
    void addTaskNoticeUserNewList(List<TaskNoticeUserNew> noticeuserlList);
    /**
     * 查询最新的消息
     */
    TaskNoticeNewDTO findLastedTaskNotice(String userId);

    /**
     * 根据bizId和topic查找tasknoticenew
     * @param taskId
     * @param topic
     * @return
     */
    List<TaskNoticeNew> findTaskNoticeUserNewBybizIdAndTopic(String taskId, String topic);
}
