/*
 * Declares TbtskTaskUserArea lookups by task id, optionally narrowed to one user given as a Long
 * id.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskUserArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskTaskUserAreaDao extends GiEntityDao<TbtskTaskUserArea, String> {

    List<TbtskTaskUserArea> findByTaskId(String taskId);

    List<TbtskTaskUserArea> findByTaskIdAndUserId(String taskId, Long userId);
}
