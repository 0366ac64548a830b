/*
 * Client-side endpoints that record hand-in requests. Each request is validated and stored as a
 * TaskRecord in state 1 whose param field holds a JSON description of what to hand in. Requests
 * that name spots also get TaskRecordTemp rows listing the chosen spot ids under the same record
 * id. recordSearch lists the hand-in records and turns each stored f_data value into a temporary
 * signed URL, while uavDispatchData turns a dispatch payload into rows for one batch insert. All
 * four methods use the same hard-coded userId rather than one taken from the request.
 */
package com.garralin.landteam.landcloud.subcenter.controller.client.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.pub.entity.TaskRecordTemp;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.subcenter.controller.client.CityHandInController;
import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;
import com.garralin.landteam.landcloud.subcenter.service.ClientInfoService;
import com.garralin.landteam.landcloud.subcenter.service.OosTemporaryUrlService;
import com.garralin.landteam.landcloud.subcenter.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public class CityHandInControllerImpl implements CityHandInController {

    @Autowired
    TaskRecordService taskRecordService;

    @Autowired
    ClientInfoService clientInfoService;

    @Resource
    JdbcTemplate jdbcTemplate;

    @Autowired
    OosTemporaryUrlService oosTemporaryUrlService;

    /**
     * Hands in a single spot. It first counts rows in tb_sc_recevie_tb_rel with the given bizid
     * and tbid, and only a nonzero count lets the request through; otherwise the spot is reported
     * as not pushed by the province and nothing is written. bizid then serves as both the task id
     * and the record's bizId.
     */
    @Override
    public LcscResult subCenterApprove(HttpServletRequest request, HttpServletResponse response, @RequestBody JSONObject data){
        Long userId = 520031475L;

        String sql = "select count(1) as ct from tb_sc_recevie_tb_rel where bizid=? and tbid=?";
        Long count = jdbcTemplate.queryForObject(sql,Long.class,data.getString("bizid"),data.getString("tbid"));
        if(count!=null&&count!=0){
            JSONObject params = new JSONObject();
            String recordId = UUID.randomUUID().toString();
            String taskId = data.getString("bizid");

            // The tbid is wrapped in a one-element array so this path produces the same spotIds
            // shape and temp-row loop as the list branch of subCenter; the JSON round trip turns
            // it into a List<String>.
            JSONArray tbArr = new JSONArray();
            tbArr.add(data.getString("tbid"));
            List<String> list = JSONObject.parseArray(JSONObject.toJSONString(tbArr), String.class);

            TaskDataDbParameter parameter = new TaskDataDbParameter();
            parameter.setTaskId(taskId);
            parameter.setUserId(userId);
            parameter.setRecordId(recordId);

            params.put("filterType", "checkFilter");
            params.put("userId", userId);
            params.put("TaskDataDbParameter",parameter);
            params.put("spotIds", tbArr);

            List<TaskRecordTemp> tempList = new ArrayList<>();
            for (int i=0;i<list.size();i++){
                TaskRecordTemp temp = new TaskRecordTemp();
                temp.setId(UUID.randomUUID().toString());
                temp.setRecordid(recordId);
                temp.setDataid(list.get(i));
                tempList.add(temp);
            }
            // The temp rows are saved before the TaskRecord, and both carry the same recordId,
            // which links the spot ids to the record.
            taskRecordService.saveTaskRecordTemp(tempList);

            TaskRecord record = new TaskRecord();
            record.setId(recordId);
            record.setTasktype(ConstantUtils.TASK_HAND_IN_RECORD_CODE);
            // The record is stored with the hand-in type code that recordSearch filters on; param
            // is the JSON form of params, holding filterType checkFilter, userId, the
            // TaskDataDbParameter and spotIds.
            record.setState(1);
            record.setParam(JSONObject.toJSONString(params));
            record.setStarttime(new Date());
            record.setUserid(userId);
            record.setBizId(taskId);
            taskRecordService.save(record);

            return LcscResult.success();
        }else{
            return LcscResult.failure("该图斑不是省推送图斑");
        }

    }

    /**
     * Hands in a whole task in one of two ways chosen by type: "1" means an explicit list of spot
     * ids (checkFilter), and any other value means a query condition (conditionFilter). Both keys
     * are only checked for presence, so a key that is present with a null value passes. Every
     * early failure returns before anything is saved.
     */
    @Override
    public LcscResult subCenter(HttpServletRequest request, @RequestBody JSONObject data){
        Long userId = 520031475L;
        if(!data.containsKey("taskId")){
            return LcscResult.failure("任务ID不能为空");
        }
        if(!data.containsKey("type")){
            return LcscResult.failure("汇交方式不能为空");
        }
        String type = data.getString("type");
        String taskId = data.getString("taskId");

        JSONObject params = new JSONObject();
        String recordId = UUID.randomUUID().toString();

        // Example: type "1" with spotIds ["a","b"] saves two TaskRecordTemp rows with fresh ids
        // and the shared recordId, then one TaskRecord whose param lists both ids under spotIds.
        if ("1".equals(type)){
            TaskDataDbParameter parameter = new TaskDataDbParameter();
            parameter.setTaskId(taskId);
            parameter.setUserId(userId);
            parameter.setRecordId(recordId);

            params.put("filterType", "checkFilter");
            params.put("userId", userId);
            params.put("TaskDataDbParameter",parameter);

            // spotIds is checked before any write, so a missing list leaves the database
            // untouched.
            if(!data.containsKey("spotIds")){
                return LcscResult.failure("没有找到任何图斑ID");
            }
            JSONArray tbArr = data.getJSONArray("spotIds");
            List<String> list = JSONObject.parseArray(JSONObject.toJSONString(tbArr), String.class);
            params.put("spotIds", tbArr);
            //先记录汇交图斑的临时数据
            List<TaskRecordTemp> tempList = new ArrayList<>();
            for (int i=0;i<list.size();i++){
                TaskRecordTemp temp = new TaskRecordTemp();
                temp.setId(UUID.randomUUID().toString());
                temp.setRecordid(recordId);
                temp.setDataid(list.get(i));
                tempList.add(temp);
            }
            taskRecordService.saveTaskRecordTemp(tempList);

        }else{
            // Unlike the checkFilter branch, params here gets a top-level taskId and no
            // TaskDataDbParameter, and no temp rows are written; the filter itself travels inside
            // taskQueryParameter.
            params.put("filterType", "conditionFilter");
            //设置过滤条件
            TaskQueryParameter taskQueryParameter = JSONObject.parseObject(data.getString("taskQueryParameter"), TaskQueryParameter.class);
            // A missing taskQueryParameter is refused. userId and taskId are always overwritten
            // with the server-side values.
            if(taskQueryParameter == null){
                return LcscResult.failure("查询条件不能为空");
            }
            taskQueryParameter.setUserId(userId);
            taskQueryParameter.setTaskId(taskId);
            params.put("taskQueryParameter", taskQueryParameter);

            params.put("taskId", taskId);
            params.put("userId", userId);

            data.put("taskQueryParameter", taskQueryParameter);
        }

        TaskRecord record = new TaskRecord();
        record.setId(recordId);
        record.setTasktype(ConstantUtils.TASK_HAND_IN_RECORD_CODE);
        record.setState(1);
        record.setParam(JSONObject.toJSONString(params));
        record.setStarttime(new Date());
        record.setUserid(userId);
        record.setBizId(taskId);
        taskRecordService.save(record);

        return LcscResult.success();
    }

    /**
     * Pages through the fixed userId's records of the hand-in type, passing pageNo and pageSize
     * straight to the service. When a row has f_data, that value is replaced in place by a
     * temporary signed URL, so callers receive links instead of the stored value. Rows without
     * f_data are returned unchanged, and so is a result with no list.
     */
    @Override
    public LcscResult recordSearch(HttpServletRequest request, @RequestParam Integer pageNo, @RequestParam Integer pageSize){
        Long userId = 520031475L;
        Map res = clientInfoService.findDbRecordByParam(userId, ConstantUtils.TASK_HAND_IN_RECORD_CODE, pageNo, pageSize);
        if(res.get("list")!=null){
            List<Map<String, Object>> rows = (List<Map<String, Object>>)res.get("list");
            if(rows!=null&&!rows.isEmpty()){
                for (Map<String, Object> map : rows){
                    if(map.get("f_data")!=null){
                        //转为临时签名地址
                        map.put("f_data", oosTemporaryUrlService.getTemporarySignedUrl(null, map.get("f_data").toString(), null));
                    }
                }
            }
        }
        return LcscResult.success(res);
    }


    /**
     * Turns a dispatch payload into insert rows; the payload must contain both spots and id,
     * otherwise the generic parse failure is returned. Each spot is sorted by its tbly value:
     * "clue" rows use 2 and metadata.f_sourceid, "spot" rows use 1 and metadata.taskId, and any
     * other tbly is skipped. Every row gets a 32-character hex UUID, the spot's bsm, the fixed
     * userId, the dispatch id and a trailing 0.
     */
    @Override
    public LcscResult uavDispatchData(HttpServletRequest request, HttpServletResponse response, @RequestBody JSONObject requestData) {
        Long userId = 520031475L;
        if (requestData.containsKey("payload")) {
            JSONObject payload = requestData.getJSONObject("payload");

            if (payload.containsKey("spots") && payload.containsKey("id")) {
                List<Object[]> sqlParams = new ArrayList<>();
                String ddid = payload.getString("id");
                Integer type = payload.getInteger("type");

                JSONArray spots = payload.getJSONArray("spots");

                for(int i=0;i<spots.size();i++){
                    JSONObject spot = spots.getJSONObject(i);
                    String tbly = spot.getString("tbly");
                    String bsm = spot.getString("bsm");

                    if("clue".equals(tbly)){
                        JSONObject metadata = spot.getJSONObject("metadata");
                        String f_sourceid = metadata.getString("f_sourceid");

                        Object[] arr =clientInfoService.createParamList(UUID.randomUUID().toString().replace("-", ""), 2, f_sourceid,
                                bsm, userId, ddid, 0);
                        sqlParams.add(arr);

                    }else if("spot".equals(tbly)){
                        JSONObject metadata = spot.getJSONObject("metadata");
                        String taskId = metadata.getString("taskId");
                        Object[] arr =clientInfoService.createParamList(UUID.randomUUID().toString().replace("-", ""), 1, taskId,
                                bsm, userId, ddid, 0);
                        sqlParams.add(arr);
                    }
                }

                // Example: spots with tbly clue, spot and other produce two rows and one batch
                // insert. If every spot is skipped or spots is empty, nothing is inserted and a
                // failure is returned.
                if (sqlParams != null && !sqlParams.isEmpty()) {
                    clientInfoService.batchInsertSqlParams(sqlParams, jdbcTemplate);
                    return LcscResult.success();
                } else {
                    return LcscResult.failure("没有找到需要调度的图斑或线索数据");
                }
            }
        }
        return LcscResult.failure("解析请求数据失败");
    }
}
