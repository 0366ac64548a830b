/*
 * Declares task assignment to users and roles, either by areas or by a query parameter with a JSON
 * filter. It also declares a database-level doAssign and two paged readers of assignment records.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;

import java.util.Map;

public interface MITaskAssignService {

    /**
     * areas arrives as a JSONArray here, while assignTaskByConditionFilter replaces it with a
     * TaskQueryParameter and a JSONObject filter.
     */
    void assignTask(Long userId, String taskId, JSONArray users, JSONArray roles, JSONArray areas);
	/**
	 *
	 * @param userId
	 * @param taskId
	 * @param users
	 * @param roles
	 * @param parameter 要求 层次名称对应的field值为人员登录名，即sczh
	 * @param filter
	 */
	void assignTaskByConditionFilter(Long userId, String taskId, JSONArray users, JSONArray roles, TaskQueryParameter parameter, JSONObject filter);
	void doAssign(TaskDataDbParameter parameter);
    /**
     * pageNo and pageSize are primitive ints, and the result is a Map keyed by String, the same
     * shape as getAssignRecordList.
     */
    Map<String,Object> queryAssignUserRecord(String taskId,String yhid,int pageNo,int pageSize);
    Map<String,Object> getAssignRecordList(String taskId,String yhid,int pageNo,int pageSize);

}
