/*
 * Declares TbtskObjectinfo reads: single objects by id, name or table id, and lists by sys code,
 * biz id, parent object id or task id.
 */
package com.garralin.landteam.customtask.servface.multitask;

import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;

import java.util.List;

public interface TbtskObjectinfoService {
    TbtskObjectinfo getObjectbyID(String templateId);

    TbtskObjectinfo getObjectbyName(String templateId);

    List<TbtskObjectinfo> getObjectList(String sysCode);

    List<TbtskObjectinfo> getObjectListByBizid(String taskType);

    TbtskObjectinfo getObjectByTableId(String string);

    List<TbtskObjectinfo> getObjectByParentObjId(String parentObjId);

    List<TbtskObjectinfo> getObjectbyTaskId(String taskId);
}
