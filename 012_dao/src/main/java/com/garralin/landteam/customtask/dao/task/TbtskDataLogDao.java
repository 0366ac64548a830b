/*
 * Reads a task's data logs newest first, optionally narrowed by user, type or name.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskDataLog;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskDataLogDao extends GiEntityDao<TbtskDataLog, String> {

    List<TbtskDataLog> findByTaskIdOrderByCreateTimeDesc(String taskId);

    List<TbtskDataLog> findByTaskIdAndUserIdOrderByCreateTimeDesc(String taskId, String userid);

    /**
     * The second parameter is named userid while the method name says Type; the four-argument
     * variant below takes type before userid.
     */
    List<TbtskDataLog> findByTaskIdAndTypeOrderByCreateTimeDesc(String taskId, String userid);

    List<TbtskDataLog> findByTaskIdAndTypeAndUserIdOrderByCreateTimeDesc(String taskId, String type, String userid);

    List<TbtskDataLog> findByTaskIdAndNameOrderByCreateTimeDesc(String taskId, String name);
}
