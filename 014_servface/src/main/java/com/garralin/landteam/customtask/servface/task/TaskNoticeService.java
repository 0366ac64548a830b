/*
 * Task notice storage and lookup. Queries come in three shapes: Page results for filtered paging,
 * Lists of entities or DTOs, and a Map of navigation statistics. save is overloaded for TaskNotice
 * and TaskNoticeUser, and each has a list counterpart returning an Iterable.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.customtask.task.entity.TaskNoticeST;
import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;
import com.garralin.landteam.landcloud.core.model.pub.dto.TaskBizDTO;
import com.garralin.landteam.landcloud.core.model.pub.dto.TaskNoticeDTO;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TaskNoticeService {
    public Page<TaskNotice> queryByFilter(String filter, String tid, int curPage, int pageSize);

    public List<TaskNoticeUser> findUserNoticeByFilter(String tid);

    /**
     * Paging uses a Spring Pageable here instead of the curPage and pageSize ints taken by
     * queryByFilter; bRead is a boxed Integer, so null can be passed.
     */
    public Page<TaskNoticeST> queryReceivedNotice(long f_userId, Integer bRead, Pageable pageable);

    public void deleteTaskNoticeByIds(String id);

    public TaskNotice save(TaskNotice uploadItem_);

    public Iterable<TaskNotice> saveList(List<TaskNotice> uploadItem_);

    public TaskNoticeUser save(TaskNoticeUser uploadItem);

    public Iterable<TaskNoticeUser> saveTaskNoticeUserList(List<TaskNoticeUser> uploadItems);

    /**
     * ts and f_userid are primitive longs, and nothing is returned.
     */
    public void addTextNotice(String content,String bizId, long ts, long f_userid);

    /**
     * Unlike addTextNotice, this returns a TaskNotice, and it takes isRead, type and result as
     * primitive ints.
     */
    TaskNotice addTaskNotice(String tid,String content,long ts,int isRead,int type,String receiver,String bizld,int result);

    /**
     * Overloads the paged queryByFilter: it takes only the filter and returns an unpaged List of
     * TaskNoticeST.
     */
    public List<TaskNoticeST> queryByFilter(String filter);

    public void updateTaskNotice(String id, String bizId, String taskTypes, int isRead, String remark);
    public Page<TaskNoticeST> queryUserByNoticeId(String filter, String tid, int curPage, int pageSize);

    Map getNavStatistics(Long userId, String userIds);

    /**
     * orgIdSet is a List, so it can hold repeated entries; result is a boxed Integer and can be
     * null.
     */
    public void addAssignNotice2User(String bizId, String orgCode, List<String> orgIdSet, Long tskid, Long objectId, String userId, String strErrTip, String remark, Integer result);

    List<TaskNoticeDTO> getMyTaskNoticeList(Long xjid, String userId);

    List<TaskNoticeDTO> getTaskNotices(String taskId, String isRead, String userId, String type);

    List<TaskNoticeDTO> getTaskNoticesByUserId(String tid,String filter,String orgId,String userId);

    List<TaskBizDTO> getTaskNoticeBizs(String userId);

    List<TaskNoticeDTO> getMyTaskNoticesByUserId(String tid,String filter,String orgId,String userId);

    TaskNotice getTaskNoticeByBizId(String bizId);

    /**
     * xzqdms is a Set, so each value is passed at most once.
     */
    List<TaskNotice> getTaskNoticeByBizIdAndXzqdm(String bizId, Set<String> xzqdms);

    void createNoticeForUser(String orgCode, String userId, String content);
    List<Long> queryByTaskId(String orgCode);

}
