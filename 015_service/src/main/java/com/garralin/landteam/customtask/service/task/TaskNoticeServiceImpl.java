/*
 * Persists task notices and the users who receive them, each write going straight to a Spring Data
 * repository: TaskNotice rows through taskNoticeRepository, and TaskNoticeUser rows, singly or as
 * a list, through taskNoticeUserRepository. A notice and its receivers are stored by separate
 * calls, and nothing here ties those writes together. The class carries no transaction annotation,
 * so whether a notice and its receiver rows commit as one unit depends on the caller's own
 * transaction.
 */
package com.garralin.landteam.customtask.service.task;

import com.garralin.landteam.customtask.repository.task.TaskNoticeRepository;
import com.garralin.landteam.customtask.repository.task.TaskNoticeUserRepository;
import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;

import java.util.List;

import com.garralin.landteam.customtask.servface.task.TaskNoticeService;
import com.garralin.landteam.customtask.task.entity.TaskNoticeST;
import com.garralin.landteam.landcloud.core.model.pub.dto.TaskBizDTO;
import com.garralin.landteam.landcloud.core.model.pub.dto.TaskNoticeDTO;
import java.util.Map;
import java.util.Set;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Task notices (TB_TASKNOTICE) and their receivers (TB_TASKNOTICE_USER). The members no caller
 * uses throw UnsupportedOperationException.
 */
@Service
public class TaskNoticeServiceImpl implements TaskNoticeService {

    /**
     * Repository of TaskNotice rows. Its only use here is save, whose returned entity is handed
     * back to the caller as it comes.
     */
    @Autowired
    TaskNoticeRepository taskNoticeRepository;

    /**
     * Repository of TaskNoticeUser rows, used both for single saves and for the batch saveAll.
     */
    @Autowired
    TaskNoticeUserRepository taskNoticeUserRepository;

    @Override
    public TaskNotice save(TaskNotice taskNotice) {
        return taskNoticeRepository.save(taskNotice);
    }

    @Override
    public TaskNoticeUser save(TaskNoticeUser taskNoticeUser) {
        return taskNoticeUserRepository.save(taskNoticeUser);
    }

    @Override
    public Iterable<TaskNoticeUser> saveTaskNoticeUserList(List<TaskNoticeUser> taskNoticeUsers) {
        return taskNoticeUserRepository.saveAll(taskNoticeUsers);
    }

    /**
     * The two queryByFilter overloads are told apart by parameter count. The four-argument form
     * returns a Page of TaskNotice, and the one-argument form further down returns a List of
     * TaskNoticeST.
     */
    @Override
    public Page<TaskNotice> queryByFilter(String filter, String tid, int curPage, int pageSize) {
        throw new UnsupportedOperationException("queryByFilter");
    }

    @Override
    public List<TaskNoticeUser> findUserNoticeByFilter(String tid) {
        throw new UnsupportedOperationException("findUserNoticeByFilter");
    }

    @Override
    public Page<TaskNoticeST> queryReceivedNotice(long f_userId, Integer bRead, Pageable pageable) {
        throw new UnsupportedOperationException("queryReceivedNotice");
    }

    @Override
    public void deleteTaskNoticeByIds(String id) {
        throw new UnsupportedOperationException("deleteTaskNoticeByIds");
    }

    @Override
    public Iterable<TaskNotice> saveList(List<TaskNotice> uploadItem_) {
        throw new UnsupportedOperationException("saveList");
    }

    @Override
    public void addTextNotice(String content,String bizId, long ts, long f_userid) {
        throw new UnsupportedOperationException("addTextNotice");
    }

    @Override
    public TaskNotice addTaskNotice(String tid,String content,long ts,int isRead,int type,String receiver,String bizld,int result) {
        throw new UnsupportedOperationException("addTaskNotice");
    }

    @Override
    public List<TaskNoticeST> queryByFilter(String filter) {
        throw new UnsupportedOperationException("queryByFilter");
    }

    @Override
    public void updateTaskNotice(String id, String bizId, String taskTypes, int isRead, String remark) {
        throw new UnsupportedOperationException("updateTaskNotice");
    }

    @Override
    public Page<TaskNoticeST> queryUserByNoticeId(String filter, String tid, int curPage, int pageSize) {
        throw new UnsupportedOperationException("queryUserByNoticeId");
    }

    @Override
    public Map getNavStatistics(Long userId, String userIds) {
        throw new UnsupportedOperationException("getNavStatistics");
    }

    @Override
    public void addAssignNotice2User(String bizId, String orgCode, List<String> orgIdSet, Long tskid, Long objectId, String userId, String strErrTip, String remark, Integer result) {
        throw new UnsupportedOperationException("addAssignNotice2User");
    }

    @Override
    public List<TaskNoticeDTO> getMyTaskNoticeList(Long xjid, String userId) {
        throw new UnsupportedOperationException("getMyTaskNoticeList");
    }

    @Override
    public List<TaskNoticeDTO> getTaskNotices(String taskId, String isRead, String userId, String type) {
        throw new UnsupportedOperationException("getTaskNotices");
    }

    @Override
    public List<TaskNoticeDTO> getTaskNoticesByUserId(String tid,String filter,String orgId,String userId) {
        throw new UnsupportedOperationException("getTaskNoticesByUserId");
    }

    @Override
    public List<TaskBizDTO> getTaskNoticeBizs(String userId) {
        throw new UnsupportedOperationException("getTaskNoticeBizs");
    }

    @Override
    public List<TaskNoticeDTO> getMyTaskNoticesByUserId(String tid,String filter,String orgId,String userId) {
        throw new UnsupportedOperationException("getMyTaskNoticesByUserId");
    }

    @Override
    public TaskNotice getTaskNoticeByBizId(String bizId) {
        throw new UnsupportedOperationException("getTaskNoticeByBizId");
    }

    @Override
    public List<TaskNotice> getTaskNoticeByBizIdAndXzqdm(String bizId, Set<String> xzqdms) {
        throw new UnsupportedOperationException("getTaskNoticeByBizIdAndXzqdm");
    }

    @Override
    public void createNoticeForUser(String orgCode, String userId, String content) {
        throw new UnsupportedOperationException("createNoticeForUser");
    }

    @Override
    public List<Long> queryByTaskId(String orgCode) {
        throw new UnsupportedOperationException("queryByTaskId");
    }
}
