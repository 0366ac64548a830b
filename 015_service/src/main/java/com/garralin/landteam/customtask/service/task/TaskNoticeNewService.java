/*
 * Stores and reads new-style task notices through two repositories: one for topic notices and one
 * for per-user notices. The class-level transaction rolls back on any Exception, so if
 * addTaskNoticeUserNewList fails, none of that list is committed.
 */
package com.garralin.landteam.customtask.service.task;

import com.garralin.landteam.customtask.pub.entity.TaskNoticeNew;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;
import com.garralin.landteam.customtask.repository.task.TaskNoticeNewRepository;
import com.garralin.landteam.customtask.repository.task.TaskNoticeUserNewRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Task notices of the new kind: the notice of a topic (tb_tasknotice_new) and the notice of one
 * user (tb_tasknotice_user_new).
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class TaskNoticeNewService {

    @Autowired
    TaskNoticeNewRepository taskNoticeNewRepository;

    @Autowired
    TaskNoticeUserNewRepository taskNoticeUserNewRepository;

    /**
     * Spring Data's save returns the saved entity, which may be a different instance carrying the
     * generated id, so callers should use the returned value.
     */
    public TaskNoticeNew addTaskNoticeNew(TaskNoticeNew taskNoticeNew) {
        return taskNoticeNewRepository.save(taskNoticeNew);
    }

    public TaskNoticeUserNew addTaskNoticeUserNew(TaskNoticeUserNew taskNoticeUserNew) {
        return taskNoticeUserNewRepository.save(taskNoticeUserNew);
    }

    /**
     * All entries in the list are saved within one transaction.
     */
    public void addTaskNoticeUserNewList(List<TaskNoticeUserNew> taskNoticeUserNewList) {
        taskNoticeUserNewRepository.saveAll(taskNoticeUserNewList);
    }

    /**
     * Returns topic notices (TaskNoticeNew), not per-user ones, matched on business id and topic
     * by the repository query.
     */
    public List<TaskNoticeNew> findTaskNoticeUserNewBybizIdAndTopic(String bizId, String topic) {
        return taskNoticeNewRepository.getTaskNoticeNewsByBizidAndtAndTopic(bizId, topic);
    }
}
