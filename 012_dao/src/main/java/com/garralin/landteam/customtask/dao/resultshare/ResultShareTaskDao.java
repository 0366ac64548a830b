/*
 * Declares task-level calls for ResultShareTask: lookup by task id and user, setDelete, status
 * updates, and start and finish calls that store a Short status with a username or detail text.
 * Each of the four parameterless getters has a ByShard twin taking int shard and int total.
 */
package com.garralin.landteam.customtask.dao.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTask;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @Description 共享分析结果任务
 */
public interface ResultShareTaskDao extends GiEntityDao<ResultShareTask, String> {

    List<ResultShareTask> selectByTaskIdAndUser(String taskId, String user);

    Integer setDelete(String taskId);

    Integer updateStatus(String id, Short status);

    Integer startTask(String taskId, Short status, String username);

    Integer finishTask(String taskId, Short status, String detail);

    List<ResultShareTask> getDelete();

    List<ResultShareTask> getRunning();

    List<ResultShareTask> getCreate();

    List<ResultShareTask> getAutoAttach();


    List<ResultShareTask> getDeleteByShard(int shard, int total);

    List<ResultShareTask> getRunningByShard(int shard, int total);

    List<ResultShareTask> getCreateByShard(int shard, int total);

    List<ResultShareTask> getAutoAttachByShard(int shard, int total);

}
