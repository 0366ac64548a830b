/*
 * Records the life of push and receive bookkeeping rows with JdbcTemplate, and queues data-package
 * jobs through TaskRecordService. A push row starts at state 0 from insertPushRecord, goes to
 * state 1 in beginPushRecord, and ends in finishPushRecord or finishPushRecordUrl with a state and
 * result text given by the caller. Receive rows are read while their state is below 2, moved on by
 * updateReceiveRecordState and closed by finishReceiveRecord. The two relation inserts tie a task
 * id and a tb id to a push or receive record id.
 */
package com.garralin.landteam.landcloud.subcentertask.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.pub.entity.TaskRecordTemp;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.subcentertask.service.ScRecordService;
import com.garralin.landteam.landcloud.subcentertask.utils.ConstantUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * @Description: 任务推送/接收记录
 */
public class ScRecordServiceImpl implements ScRecordService {

    /**
     * Every SQL statement in this class runs through this template; only dataPackageRecord goes
     * through taskRecordService instead.
     */
    @Resource
    JdbcTemplate jdbcTemplate;

    @Autowired
    TaskRecordService taskRecordService;

    @Override
    public void beginPushRecord(String pushRecordId, Timestamp pushTime, String url, String apiPath) {
        // Stamps the real push start, overwriting the push_time written at insert, and stores url
        // as push_file; finishPushRecordUrl may later replace that file value.
        String sql = "update tb_sc_record_push set push_time=?,push_state=1,push_file=?,push_api=? where id=?";
        jdbcTemplate.update(sql.toString(), pushTime, url, apiPath, pushRecordId);
    }

    @Override
    public void finishPushRecord(String pushRecordId, Timestamp pushTimeEnd, String pushRes, Integer pushState) {
        // Leaves push_file as beginPushRecord set it. The caller supplies state and result text,
        // for example 3 with a failure message from the approval pusher.
        String sql = "update tb_sc_record_push set push_time_end=?,push_state=?,push_res=? where id=?";
        jdbcTemplate.update(sql.toString(), pushTimeEnd, pushState, pushRes, pushRecordId);
    }

    @Override
    public void finishPushRecordUrl(String pushRecordId, Timestamp pushTimeEnd, String pushRes, Integer pushState, String fileUrl) {
        String sql = "update tb_sc_record_push set push_time_end=?,push_state=?,push_res=?,push_file=? where id=?";
        jdbcTemplate.update(sql.toString(), pushTimeEnd, pushState, pushRes, fileUrl, pushRecordId);
    }

    @Override
    public String insertPushRecord(String recordId, String xzqdm, Integer tbcount, Long userId, Integer pushCode) {
        // The id is a random UUID with its hyphens removed, so 32 hex characters; callers keep it
        // to pass to the begin and finish methods.
        String id = UUID.randomUUID().toString().replace("-","");
        String sql = "insert into tb_sc_record_push (id,push_state,push_code,record_id,push_xzqdm,push_num,push_user,push_time) values ( ?, ?, ?, ?, ?, ?, ?, ?)";
        // findUnPushApprove selects on state 0, so a new row stays pending until beginPushRecord
        // or a finish method changes its state.
        jdbcTemplate.update(sql, id, 0, pushCode,recordId, xzqdm, tbcount, userId, new Timestamp(System.currentTimeMillis()));
        return id;
    }

    @Override
    public List<Map<String, Object>> findUnPushApprove() {
        String sql = "select * from tb_sc_record_push where push_code = "+ ConstantUtils.APPROVE_PUSH_CODE+" and push_state=0";
        return jdbcTemplate.queryForList(sql);
    }

    @Override
    public List<Map<String, Object>> findUnDoReceiveTaskRecord(Integer pushCode) {
        // Below 2 takes rows at states 0 and 1. The schedulers set 2 while working and 3 or 4 when
        // done, so those rows drop out of later reads.
        String sql = "select * from tb_sc_record_recevie where recevie_code = "+ pushCode +" and recevie_state<2";
        return jdbcTemplate.queryForList(sql);
    }

    @Override
    public void updateReceiveRecordState(Integer state, String id) {
        String sql = "update tb_sc_record_recevie set recevie_state = "+state+" where id = ?";
        jdbcTemplate.update(sql, id);
    }

    @Override
    public void finishReceiveRecord(String id, Integer state, String res) {
        // finish_time is the time of the call, not a value passed in.
        String sql = "update tb_sc_record_recevie set recevie_state = ?,finish_time=?,recevie_res=? where id = ?";
        jdbcTemplate.update(sql, state, new Timestamp(System.currentTimeMillis()), res, id);
    }

    @Override
    public void dataPackageRecord(String taskMode, String taskId,  List<String> ids, Long userId){
        JSONObject additionJson = new JSONObject();
        additionJson.put("count", ids.size());
        additionJson.put("addOrUpdate", "UPDATE");
        additionJson.put("taskMode", taskMode);
        additionJson.put("curMode", "receive");
        // Unlike the ids above, this one keeps its hyphens; it ties each temp row to the task
        // record saved below.
        String recordId = UUID.randomUUID().toString();
        TaskDataDbParameter parameter = new TaskDataDbParameter();
        parameter.setRecordId(recordId);
        parameter.setTaskId(taskId);
        parameter.setGroups(new JSONArray());
        parameter.setOrgs(new JSONArray());
        parameter.setAddition(additionJson);
        parameter.setDate(String.valueOf(System.currentTimeMillis()));
        parameter.setMode(taskMode);

        // Each id gets its own single-item list and save call, so three ids make three calls. An
        // empty list saves no temp rows but still writes a task record with count 0.
        for (String id : ids) {
            List<TaskRecordTemp> tempList = new ArrayList<>();
            TaskRecordTemp temp = new TaskRecordTemp();
            temp.setId(UUID.randomUUID().toString());
            temp.setRecordid(recordId);
            temp.setDataid(id);
            tempList.add(temp);
            taskRecordService.saveTaskRecordTemp(tempList);
        }

        TaskRecord record = new TaskRecord();
        record.setId(recordId);
        // The task record holds the whole parameter, including the addition JSON, as its param
        // string, and starts at state 1.
        record.setParam(JSONObject.toJSONString(parameter));
        record.setTasktype(JobConstants.JOB_TYPE_DATA_PACKAGE);
        record.setStarttime(new Date());
        record.setState(1);
        record.setUserid(userId);
        taskRecordService.save(record);
    }

    @Override
    public void insertTaskTbRelRecord(String taskId, String tbid, String pushRecordId,boolean isChild) {
        String sql = "insert into tb_sc_push_tasl_rel (id,push_record_id,taskid,tbid,child,push_time) values (?,?,?,?,?,?)";
        // The boolean flag is stored as 1 or 0 in the child column.
        jdbcTemplate.update(sql,UUID.randomUUID().toString().replace("-",""), pushRecordId, taskId,tbid,isChild?1:0,new Timestamp(System.currentTimeMillis()));
    }

    @Override
    public void insertRecTaskTbRelRecord(String taskId, String tbid, String recRecordId,Integer isChild) {
        String sql = "insert into tb_sc_recevie_tb_rel (id,rec_record_id,bizid,tbid,child,rec_time) values (?,?,?,?,?,?)";
        // Here taskId is written to the bizid column, and isChild is stored as given, with no
        // conversion.
        jdbcTemplate.update(sql,UUID.randomUUID().toString().replace("-",""), recRecordId, taskId,tbid,isChild,new Timestamp(System.currentTimeMillis()));
    }
}
