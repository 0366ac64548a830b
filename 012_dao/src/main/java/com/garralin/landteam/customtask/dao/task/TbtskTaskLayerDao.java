/*
 * Declares one query beyond GiEntityDao, which returns the TbtskTaskLayer list for a given task
 * id.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskLayer;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * <p>@description: TbtskTaskLayer 实体对象操作接口  </p >
 */
public interface TbtskTaskLayerDao extends GiEntityDao<TbtskTaskLayer,String> {
    List<TbtskTaskLayer> findLayerByTaskId(String taskid);
}
