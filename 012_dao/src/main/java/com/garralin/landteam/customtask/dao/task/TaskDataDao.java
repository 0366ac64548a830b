/*
 * Lists TaskData for a Long user id and an int state, and sets an int status on one id.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TaskData;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TaskDataDao extends GiEntityDao<TaskData,String> {

    List<TaskData> queryByUserIdAndStatus(Long curUserId, int state);

    int updateStatus(String id, int status1);
}
