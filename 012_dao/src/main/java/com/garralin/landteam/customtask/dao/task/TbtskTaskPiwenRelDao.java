/*
 * Declares TbtskTaskPiwenRel lookups by piwen id, by task and data id, or by all three, plus one
 * untyped row query.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskPiwenRel;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * <p>@description: TbtskTaskPiwenRel 实体对象操作接口  </p >
 */
public interface TbtskTaskPiwenRelDao extends GiEntityDao<TbtskTaskPiwenRel, String> {

    List<TbtskTaskPiwenRel> findPiwenByTaskIdAndDataId(String taskId, String dataId);


    List<TbtskTaskPiwenRel> findPiwenByPiwenId(String piwenId);

    List<TbtskTaskPiwenRel> findPiwenByTaskIdAndDataIdAndPiwenId(String taskId, String dataId, String piwenId);

    /**
     * Returns untyped rows as Object arrays, so callers read each column by position and cast it
     * themselves.
     */
    List<Object[]> getByTaskIdAndAndTbIdOrderByCreateTime(String taskid, String tbid);
}
