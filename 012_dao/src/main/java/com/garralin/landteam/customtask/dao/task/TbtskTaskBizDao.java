/*
 * Declares TbtskTaskBiz listings: all, filtered, public, or by a list of ids. getPublicBizIds
 * returns only String ids, not entities.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskBiz;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * <p>@description: TbtskTaskBiz 实体对象操作接口  </p >
 */
public interface TbtskTaskBizDao extends GiEntityDao<TbtskTaskBiz, String> {
    List<TbtskTaskBiz> getFilterBizs();
    List<TbtskTaskBiz> getBizsByIds(List<String> config);
    List<TbtskTaskBiz> getPublicBizs();
    List<TbtskTaskBiz> getAll();
    List<String> getPublicBizIds();
}
