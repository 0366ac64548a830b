/*
 * Declares MyBatis access for TbtskRejectDef rows: a single-row lookup by task id plus list
 * lookups by one task id or a list of them.
 */
package com.garralin.landteam.customtask.mapper.task;

import com.garralin.landteam.customtask.dao.task.TbtskRejectDefDao;
import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbtskRejectDefMapper extends TkEntityMapper<TbtskRejectDef, String>, TbtskRejectDefDao {

    /**
     * Returns one object, so the mapped statement must yield at most one row; MyBatis throws
     * TooManyResultsException otherwise.
     */
    TbtskRejectDef selectByTaskId(String taskId);

    /**
     * 根据任务id查询退回记录
     *
     * @param taskid
     * @return
     */
    List<TbtskRejectDef> queryByTaskid(@Param("taskid") String taskid);

    List<TbtskRejectDef> selectByTaskids(@Param("taskidList") List<String> taskidList);
}
