/*
 * Declares one query beyond GiEntityDao, which returns the TbtskTaskMenu list for a given task id.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskMenu;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * <p>@description: TbtskTaskMenu 实体对象操作接口  </p >
 */
public interface TbtskTaskMenuDao extends GiEntityDao<TbtskTaskMenu, String> {

    List<TbtskTaskMenu> findMenuByTaskId(String taskid);
}
