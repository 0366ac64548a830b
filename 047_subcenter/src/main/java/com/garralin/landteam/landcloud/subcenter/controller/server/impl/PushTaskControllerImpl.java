/*
 * Handles three task-push endpoints. pushToCity checks the JSON body, builds a filter description
 * and saves one TaskRecord under a fresh UUID. For type "1" it also saves one TaskRecordTemp per
 * spot id; otherwise it stores a parsed query condition. The history and re-push endpoints hand
 * off to ServerInfoService. All three use one fixed user id.
 */
package com.garralin.landteam.landcloud.subcenter.controller.server.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.pub.entity.TaskRecordTemp;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.subcenter.controller.server.PushTaskController;
import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;
import com.garralin.landteam.landcloud.subcenter.service.ServerInfoService;
import com.garralin.landteam.landcloud.subcenter.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public class PushTaskControllerImpl implements PushTaskController {

    @Autowired
    TaskRecordService taskRecordService;

    @Autowired
    ServerInfoService serverInfoService;

    @Override
    public LcscResult pushToCity(HttpServletRequest request, @RequestBody JSONObject data) {
        // Fixed user id set on the query parameters, the filter params and the saved record; it is
        // not read from the request.
        Long userId = 520031475L;
        // Only key presence is checked, so a key mapped to null passes and yields a null string.
        if (!data.containsKey("taskId"))
            return LcscResult.failure("任务ID不能为空");
        if (!data.containsKey("type"))
            return LcscResult.failure("下发查询方式不能为空");
        String type = data.getString("type");
        String taskId = data.getString("taskId");
        JSONObject params = new JSONObject();
        TaskRecord record = new TaskRecord();
        // One UUID is shared by the record, the TaskDataDbParameter and every TaskRecordTemp row.
        String recordId = UUID.randomUUID().toString();
        record.setId(recordId);
        // Only the exact string "1" picks the spot-list branch; any other value, null included,
        // falls to the condition branch.
        if ("1".equals(type)) {
            TaskDataDbParameter parameter = new TaskDataDbParameter();
            parameter.setTaskId(taskId);
            parameter.setUserId(userId);
            parameter.setRecordId(recordId);
            params.put("filterType", "checkFilter");
            params.put("userId", userId);
            params.put("TaskDataDbParameter", parameter);
            // This check runs before anything is saved, so a missing spotIds key leaves no rows
            // behind.
            if (!data.containsKey("spotIds")) {
                return LcscResult.failure("没有找到任何图斑ID");
            }
            JSONArray tbArr = data.getJSONArray("spotIds");
            // Round-tripping through a JSON string makes each element a String, e.g. [101, "A7"]
            // becomes ["101", "A7"].
            List<String> list = JSONObject.parseArray(JSONObject.toJSONString(tbArr), String.class);
            params.put("spotIds", tbArr);
            List<TaskRecordTemp> tempList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                TaskRecordTemp temp = new TaskRecordTemp();
                temp.setId(UUID.randomUUID().toString());
                temp.setRecordid(recordId);
                temp.setDataid(list.get(i));
                tempList.add(temp);
            }
            taskRecordService.saveTaskRecordTemp(tempList);
        } else {
            params.put("filterType", "conditionFilter");
            // A missing taskQueryParameter key gives a null string, which parses to null and is
            // rejected on the next line.
            TaskQueryParameter taskQueryParameter = JSONObject.parseObject(data.getString("taskQueryParameter"), TaskQueryParameter.class);
            if (taskQueryParameter == null)
                return LcscResult.failure("查询条件不能为空");
            taskQueryParameter.setUserId(userId);
            taskQueryParameter.setTaskId(taskId);
            params.put("taskQueryParameter", taskQueryParameter);
            params.put("taskId", taskId);
            params.put("userId", userId);
            // Writing the parsed object back into data makes the remark below hold it with userId
            // and taskId set, rather than the raw string.
            data.put("taskQueryParameter", taskQueryParameter);
        }
        record.setTasktype(ConstantUtils.TASK_RECORD_CODE);
        record.setState(1);
        // param holds the filter description built above, while remark holds the whole request
        // body.
        record.setParam(JSONObject.toJSONString(params));
        record.setStarttime(new Date());
        record.setUserid(userId);
        record.setBizId(taskId);
        record.setRemark(JSONObject.toJSONString(data));
        //插入记录
        taskRecordService.save(record);
        return LcscResult.success();
    }


    //推送历史下发获取
    @Override
    public LcscResult pushHistoryRecordSearch(HttpServletRequest request, @RequestParam(required = false) String xzqdm, @RequestParam Integer pageNo, @RequestParam Integer pageSize) {
        Long userId = 520031475L;
        // Searches by TASK_PUSH_CODE, not the TASK_RECORD_CODE used when saving; xzqdm is optional
        // and may be null.
        Map result = serverInfoService.searchHistoryRecord(ConstantUtils.TASK_PUSH_CODE, userId, xzqdm, pageNo, pageSize);
        return LcscResult.success(result);
    }

    //重新下发
    @Override
    public LcscResult pushAgain(HttpServletRequest request, @RequestParam String id) {
        // Any exception from the re-push becomes a failure result carrying only its message.
        try {
            serverInfoService.pushTaskDbData(id);
        } catch (Exception e) {
            return LcscResult.failure(e.getMessage());
        }
        return LcscResult.success();
    }

}
