/*
 * Declares TbtskTaskWpzfAttr lookups by task id and tb id, optionally narrowed by a third String.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskWpzfAttr;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * <p>@description: TbtskTaskWpzfAttr 实体对象操作接口  </p >
 */
public interface TbtskTaskWpzfAttrDao extends GiEntityDao<TbtskTaskWpzfAttr, String> {

    /**
     * The second parameter is named yctbId and the third is named item, although the method name
     * says Type.
     */
    List<TbtskTaskWpzfAttr> findByTaskIdAndTbIdAndType(String taskId, String yctbId, String item);

    List<TbtskTaskWpzfAttr> findByTaskIdAndTbId(String taskId, String tbid);

}
