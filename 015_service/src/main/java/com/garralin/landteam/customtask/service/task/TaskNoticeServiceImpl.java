package com.garralin.landteam.customtask.service.task;

import com.garralin.landteam.customtask.repository.task.TaskNoticeRepository;
import com.garralin.landteam.customtask.repository.task.TaskNoticeUserRepository;
import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Task notices (TB_TASKNOTICE) and their receivers (TB_TASKNOTICE_USER).
 */
@Service
public class TaskNoticeServiceImpl {

    @Autowired
    TaskNoticeRepository taskNoticeRepository;

    @Autowired
    TaskNoticeUserRepository taskNoticeUserRepository;

    public TaskNotice save(TaskNotice taskNotice) {
        return taskNoticeRepository.save(taskNotice);
    }

    public TaskNoticeUser save(TaskNoticeUser taskNoticeUser) {
        return taskNoticeUserRepository.save(taskNoticeUser);
    }

    public Iterable<TaskNoticeUser> saveTaskNoticeUserList(List<TaskNoticeUser> taskNoticeUsers) {
        return taskNoticeUserRepository.saveAll(taskNoticeUsers);
    }
}
