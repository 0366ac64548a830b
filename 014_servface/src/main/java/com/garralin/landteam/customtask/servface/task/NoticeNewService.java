/*
 * Notice queries for home pages, sent notices and task notices, plus topic lookups. Each paged
 * query takes filter arguments with curPage and pageSize and returns a Map. Each paged query has
 * matching String-returning Where and WhereCount builders over the same user, org, task and time
 * filters, and every WhereCount variant drops the keyword argument. Topic methods return topic ids
 * as List<String>, and the last two finders take such a list as a filter.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.NoticeNew;
import com.garralin.landteam.landcloud.core.model.pub.dto.NoticeNewDTO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface NoticeNewService {
    /**
     * source is an extra int filter; unlike the task-message query, this one takes no taskIds.
     */
    Map<String, Object> getHomeSysNotice(Long userId, String orgIds, Date startTime, Date endTime, String keyWord, int curPage, int pageSize, int source);

    NoticeNew getNoticeDetail( String id);

    //查询当前用户有权限的首页任务消息
    Map<String,Object> getHomeTskMessage( Long userId, String orgIds, String taskIds, Date startTime, Date endTime, String keyWord, int curPage, int pageSize);

    /**
     * Takes exactly the filters getHomeTskMessage takes apart from paging, and returns them as one
     * String.
     */
    String homeTskNoticeWhere(Long userId, String orgIds, String taskIds, Date startTime, Date endTime, String keyWord);

    String homeTskNoticeWhereCount(Long userId, String orgIds, String taskIds, Date startTime, Date endTime);

    String sysNoticeWhere(Long userId, String orgIds, Date startTime, Date endTime, String keyword);

    /**
     * userId is a String here, not the Long used by the other builders, and it is paired with an
     * int type.
     */
    String sysNoticeUnionWhere(String userId, int type);

    String sysNoticeWhereCount(Long userId, String orgIds, Date startTime, Date endTime);

    Map<String, Object> queryISendNotice(Long userId, String orgIds, String taskIds, Date startTime, Date endTime, String keyword, int curPage, int pageSize);

    String sendNoticeWhere(Long userId, String orgIds, String taskIds, Date startTime, Date endTime, String keyword);

    String sendNoticeWhereCount(Long userId, String orgIds, String taskIds, Date startTime, Date endTime);

    NoticeNew getTskNoticeDetail(String id, String type);

    void createNotice(Long taskId, String xzqdm, String orgId, String title, String content, String remark);

    Map<String, Object> getTskNotice(Long userId, String orgIds, String taskIds, Date startTime, Date endTime, String keyword, int curPage, int pageSize);

    String tskNoticeWhere(Long userId, String orgIds, String taskIds, Date startTime, Date endTime, String keyWord);

    String tskNoticeWhereCount(Long userId, String orgIds, String taskIds, Date startTime, Date endTime);

    /**
     * Maps one Date to another, using no other input.
     */
    Date changeEndTime(Date endTime);

    List<String> getTopicByUserIdAndRoleAndBizid(String userId, String orgId, List<Integer> jobroleTypes, String bizId);

    List<String> getTopicByUserId(String userId, String orgId);

    List<String> getGlyAndZyyTopic(String userId);

    /**
     * range is a boxed Integer, so callers can pass null.
     */
    List<String> getTopicsByUserAndRole(List<String> userSplit, String orgId, Integer range);

    List<NoticeNew> findLastedTaskNoticeForApp(String userId);

    List<NoticeNew> findMyWorkGroupNotice(String userId);

    /**
     * Filters by user, a Date and a topic list, and returns NoticeDTOs rather than NoticeNew
     * entities.
     */
    List<NoticeNewDTO> findNoticeByUserIdAndDateAndTopics(String userId, Date noticetime, List<String> topics);

    List<Map<String, Object>> findTaskNoticesBySendTimeAndBizIdAndVerifyCode(String bizId, Date noticetime, List<String> topics);
}
