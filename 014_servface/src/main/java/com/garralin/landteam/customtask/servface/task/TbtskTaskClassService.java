package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskClass;

import java.util.List;

/**
* 数据维护分类
*/
public interface TbtskTaskClassService {

    /**
     * Returns one TbtskTaskClass for a Long id; containTaskTrees below also takes a task id.
     */
    TbtskTaskClass trees(Long id);

    TbtskTaskClass containTaskTrees(Long id,Long taskid);

    /**
     * id is a String here, while the other lookups take Long.
     */
    List<TbtskTaskClass> getTbtskTaskClassByName(String id, Long taskId);

    TbtskTaskClass findById(Long parentid);

    TbtskTaskClass save(TbtskTaskClass tbtskTaskClass);

    /**
     * Takes a class id and returns a single TbtskTaskClass.
     */
    TbtskTaskClass getParentTbtskTaskClass(Long taskclassid);

    List<TbtskTaskClass> queryAll();
}
