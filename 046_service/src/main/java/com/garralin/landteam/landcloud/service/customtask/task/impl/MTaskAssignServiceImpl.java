/*
 * Records task assignments. For every entry of areas, assignTask saves one TskAssignRecord for
 * each element of users, stored as the data id, paired with each user id in that entry's userids,
 * all stamped with one shared timestamp. Each record goes through MTskAssignRecordService.save,
 * one call per record.
 */
package com.garralin.landteam.landcloud.service.customtask.task.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.task.entity.TskAssignRecord;
import com.garralin.landteam.landcloud.servface.customtask.task.MITaskAssignService;
import com.garralin.landteam.landcloud.service.customtask.task.MTskAssignRecordService;

import java.sql.Timestamp;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 任务下发：把任务的数据（图斑）下发给各组织的用户，每个数据、每个用户一条下发记录（tbtsk_assign_record）。
 * Written from its callers: assignTask(操作人, 任务, 数据id, 角色, [{orgid, userids}]).
 */
@Service
public class MTaskAssignServiceImpl implements MITaskAssignService {

    @Autowired
    MTskAssignRecordService tskAssignRecordService;

    @Override
    public void assignTask(Long userId, String taskId, JSONArray users, JSONArray roles, JSONArray areas) {
        // The timestamp is taken once, before the loops, so every record of one call has the same
        // createTime.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        for (int i = 0; i < areas.size(); i++) {
            JSONObject org = areas.getJSONObject(i);
            // Every entry of areas must carry a userids array and an orgid.
            JSONArray userIds = org.getJSONArray("userids");
            for (Object dataId : users) {
                // With 2 areas entries, 3 data ids and 2 user ids in each entry, 2 × 3 × 2 = 12
                // records are saved. Nothing removes duplicates, so a user listed under two
                // organisations gets a record under each.
                for (Object assignTo : userIds) {
                    TskAssignRecord record = new TskAssignRecord();
                    record.setTaskId(taskId);
                    // String.valueOf stores numbers as their decimal text, so every id is kept as
                    // a string, whatever its JSON type was.
                    record.setDataId(String.valueOf(dataId));
                    record.setAssignto(String.valueOf(assignTo));
                    record.setOptUserId(String.valueOf(userId));
                    // sourceId keeps the orgid of the entry the assignee was listed under.
                    record.setSourceId(org.getString("orgid"));
                    record.setCreateTime(now);
                    tskAssignRecordService.save(record);
                }
            }
        }
    }

    @Override
    public void assignTaskByConditionFilter(Long userId, String taskId, JSONArray users, JSONArray roles, TaskQueryParameter parameter, JSONObject filter) {
        throw new UnsupportedOperationException("assignTaskByConditionFilter");
    }

    @Override
    public void doAssign(TaskDataDbParameter parameter) {
        throw new UnsupportedOperationException("doAssign");
    }

    @Override
    public Map<String, Object> queryAssignUserRecord(String taskId, String yhid, int pageNo, int pageSize) {
        throw new UnsupportedOperationException("queryAssignUserRecord");
    }

    @Override
    public Map<String, Object> getAssignRecordList(String taskId, String yhid, int pageNo, int pageSize) {
        throw new UnsupportedOperationException("getAssignRecordList");
    }
}
