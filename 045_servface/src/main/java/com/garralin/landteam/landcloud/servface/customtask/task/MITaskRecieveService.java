/*
 * Declares receiving a task for users and roles, plus a doRecieve step that takes a
 * TaskDataDbParameter.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.alibaba.fastjson.JSONArray;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;

public interface MITaskRecieveService {

	void recieveTask(Long userId, String taskId, JSONArray users, JSONArray roles);
	void doRecieve(TaskDataDbParameter parameter);

}
