/*
 * Declares persistence for TbTaskTranslateTask by String task id. It covers insert, a hard delete
 * and a setDelete flag, separate updates for status, param, use counts and last-use time, full and
 * simple selects, and recent-task lists for a user. getDeleteByShard has the same (int, int)
 * signature as the atlas service's method of that name.
 */
package com.garralin.landteam.landcloud.servface.customtask.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateTask;

import java.util.Date;
import java.util.List;

public interface MTbTaskTranslateTaskService {

    void delete(String taskId);

    /**
     * Returns an int, whereas delete(String) returns void, so only this one reports a result to
     * the caller.
     */
    int setDelete(String taskId);

    int insert(TbTaskTranslateTask record);

    boolean setUse(String taskId);

    boolean updateStatus(String taskId, Integer status);

    /**
     * Takes a boxed Integer and a Date together, so null is accepted by the type for either one.
     */
    boolean update(String taskId, Integer useCount, Date lastUseTime);

    boolean updateParam(String taskId, String param);

    boolean updateUseCount(String taskId, Integer useCount);

    boolean updateUseingCount(String taskId, Integer useingCount);

    boolean updateUseingCountZz(String taskId);

    TbTaskTranslateTask select(String taskId);

    TbTaskTranslateTask selectSimple(String taskId);

    List<TbTaskTranslateTask> getDelete();

    List<TbTaskTranslateTask> queryLatestN(String userId, Integer count, String taskName);

    List<TbTaskTranslateTask> queryLatestNWithoutParam(String userId, Integer count, String taskName);

    List<TbTaskTranslateTask> getDeleteByShard(int shard, int total);
}
