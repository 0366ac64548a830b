/*
 * Declares TbtskRejectDef queries by one task id or by a list of task ids, with MyBatis @Param
 * names on the list and lowercase forms.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbtskRejectDefDao  extends GiEntityDao<TbtskRejectDef, String> {
    TbtskRejectDef selectByTaskId(String taskId);
    List<TbtskRejectDef> queryByTaskid(@Param("taskid") String taskId);

    List<TbtskRejectDef> selectByTaskids(@Param("taskidList") List<String> ids);
}
