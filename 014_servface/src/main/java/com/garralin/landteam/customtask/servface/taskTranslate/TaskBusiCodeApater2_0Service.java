package com.garralin.landteam.customtask.servface.taskTranslate;

import com.garralin.landteam.customtask.task.entity.TbtskTaskClass;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;

/**
 * The 2.0 business code of a task or task class, and back.
 */
public interface TaskBusiCodeApater2_0Service {

    String getBusiCode(TskTaskBiz taskBiz);

    String getBusiCode(TbtskTaskClass taskClass);

    String getBusiCodeByClassId(TbtskTaskClass classId);

    String getBusiCodeByTaskId(String taskid);

    Long getClassIdByCode(String code);
}
