/*
 * Assignment contract. Both assign entry points take a task id, a biz id and JSON arrays of user
 * ids and areas. The first narrows by a roles array and the second by a TaskQueryParameter.
 * doAssign consumes a single TaskDataDbParameter. The two record queries take curPage and pageSize
 * and return Map results.
 */
package com.garralin.landteam.customtask.servface.task;

import com.alibaba.fastjson.JSONArray;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;

import java.util.Map;

public interface ITaskAssignService {
    public void assignTask(Long taskId, String bizId, JSONArray userIds, JSONArray areas, JSONArray roles);

    void assignTaskByConditionFilter(Long taskId, String bizId, JSONArray userIds, JSONArray areas, TaskQueryParameter queryParams);

    void doAssign(TaskDataDbParameter object) ;
    Map<String,Object> queryAssignUserRecord(String assignLogId, String dataId, int curPage, int pageSize);

    Map<String, Object> getAssignRecordList(String bizId, String keyWord, int curPage, int pageSize);
}
