/*
 * Declares message queries for TaskNotice: paged lookups by id list, a count by receiver, state
 * and types, and many list queries filtered by bizId, xzqdm, receiver and send-time Dates.
 * queryTasksByRegion returns TaskBizDTO values rather than TaskNotice. Only two methods name their
 * arguments with Spring Data @Param.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.landcloud.core.model.pub.dto.TaskBizDTO;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.query.Param;

/**
 * @Description 消息表
 */
public interface TaskNoticeDao extends GiEntityDao<TaskNotice, String> {

    /**
     * Takes Spring Data's Pageable and returns a Page, so the caller gets one page plus the total
     * count rather than the whole list.
     */
    Page<TaskNotice> queryTaskNoticeByIds(List<String> ids, Pageable pageable);

    Page<TaskNotice> queryLetterByIds(List<String> ids, Integer type, Pageable pageable);

    int updateTaskNoticeById(String id,String noticecontent,Date time,int state,String remark);

    /**
     * receiveUser is a Long here, while the list queries below take the receiver as a String.
     */
    int queryCountByStateType(Long receiveUser, int state, List<Integer> types);

    /**
     * 根据行政区代码和业务查询任务提醒消息
     *
     * @param xzqdm
     * @param bizId
     * @param startTime
     * @param endTime
     * @param receiveUser 接收人
     * @return
     */
    List<TaskNotice> queryByRegionAndBizId(String xzqdm, String bizId, Date startTime, Date endTime, String receiveUser);

    /**
     * Overloads the method above; a String third argument picks this form, which has no time
     * window or receiver.
     */
    List<TaskNotice> queryByRegionAndBizId(String xzqdm, String bizId, String type);

    List<TaskBizDTO> queryTasksByRegion(String xzqdm);

    List<TaskNotice> findNoticByBizId(String bizId, Integer type, Integer taskType);

    List<TaskNotice> queryBySendTimeAndBizId(String xzqdm, String bizId, Date time);

    List<TaskNotice> queryBySendTimeAndBizIdAndXzqdms(String bizId, String xzqdm, Date time);

    List<TaskNotice> queryByBeforeNotice(String bizId, String xzqdm, Date time);

    List<TaskNotice> queryTaskDelNotice(String id, Integer type);

    List<TaskNotice> queryBySendTimeAndBizIdAndXzqdms2(@Param("xzqdms")List<String> xzqdms, @Param("bizId")String bizId, @Param("time")Date time);

    List<TaskNotice> queryLastedTaskNoticeByUserId(String receiveUser);

    List<TaskNotice> queryTaskNoticeByUserIdAndBiz(String receiveUser, Date startTime, Integer type, String bizId);


    List<TaskNotice> queryTaskNoticeByUserIdAndBiz2(String receiveUser, Date startTime, Integer type, String bizId);

    List<TaskNotice> findTaskNoticeByBizIdAndXzqdm(@Param("bizId") String bizId, @Param("setIds") List<String> xzqdm);
}
