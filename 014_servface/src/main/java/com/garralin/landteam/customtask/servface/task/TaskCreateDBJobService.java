/*
 * Two throwing operations: repairData, which takes no arguments, and creatDB for one TaskRecord.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;

public interface TaskCreateDBJobService {
     void repairData() throws Exception;

     void creatDB(TaskRecord taskRecord)throws Exception;
}
