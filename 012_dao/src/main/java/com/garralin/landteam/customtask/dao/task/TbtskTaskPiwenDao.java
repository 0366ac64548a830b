/*
 * Declares one query beyond GiEntityDao, which returns the TbtskTaskPiwen list matching both a
 * task id and a data id.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskPiwen;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * <p>@description: TbtskTaskPiwen 实体对象操作接口  </p >
 */
public interface TbtskTaskPiwenDao extends GiEntityDao<TbtskTaskPiwen,String> {
    List<TbtskTaskPiwen> findPiwenByTaskIdAndDataId(String taskId, String dataId);
}
