/*
 * Declares two void operations: recieveTask takes a task id, a biz id and JSON arrays of user ids
 * and areas; doRecieve takes one TaskDataDbParameter.
 */
package com.garralin.landteam.customtask.servface.task;

import com.alibaba.fastjson.JSONArray;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;

public interface ITaskRecieveService {
    void recieveTask(Long taskId, String bizId, JSONArray userIds, JSONArray areas);

    void doRecieve(TaskDataDbParameter param);
}
