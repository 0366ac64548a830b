/*
 * Maps a record id to the data ids held in TaskRecordTemp rows, returned as plain strings.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecordTemp;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TaskRecordTempDao extends GiEntityDao<TaskRecordTemp,String> {

    List<String> getDataIdByRecordId(String id);

}
