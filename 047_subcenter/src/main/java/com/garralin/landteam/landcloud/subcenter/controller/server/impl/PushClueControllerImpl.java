/*
 * Accepts clue distribution requests and records each one as a task record rather than
 * distributing anything inline; the history search and re-push endpoints delegate to
 * ServerInfoService. pushToCity builds a CuleQueryParam either from a list of spot ids or from a
 * supplied condition object. It stamps that parameter with the fixed user id, the source id and a
 * fresh record id, then saves one TaskRecord holding both the filter parameters and the whole
 * modified request.
 */
package com.garralin.landteam.landcloud.subcenter.controller.server.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.subcenter.controller.server.PushClueController;
import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;
import com.garralin.landteam.landcloud.subcenter.service.ServerInfoService;
import com.garralin.landteam.landcloud.subcenter.utils.ConstantUtils;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.CuleQueryParam;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public class PushClueControllerImpl implements PushClueController {

    @Autowired
    TaskRecordService taskRecordService;

    @Autowired
    ServerInfoService serverInfoService;

    /*
    "sourceId":string,
    "type":string 查询方式 1：图斑查询 其他：组合条件查询,
    "spotIds":[],
    "culeQueryParam":{}
     */
    @Override
    public LcscResult pushToCity(HttpServletRequest request, @RequestBody JSONObject data) {
        // This fixed id is stamped into both the parameters and the record, so every task is
        // attributed to that one account.
        Long userId = 520031475L;
        //判断sourceID情况
        if (!data.containsKey("sourceId")) {
            return LcscResult.failure("线索来源ID不能为空");
        }

        if (!data.containsKey("type")) {
            return LcscResult.failure("下发查询方式不能为空");
        }

        String type = data.getString("type");
        String sourceId = data.getString("sourceId");

        JSONObject params = new JSONObject();

        TaskRecord record = new TaskRecord();
        // The same id serves as the TaskRecord id and as the parameter's recordId, which ties the
        // stored filter back to its task record.
        String recordId = UUID.randomUUID().toString();
        record.setId(recordId);

        // Only a type that reads as "1" selects spot-id mode, whether sent as a string or a
        // number; any other value uses the condition object.
        if ("1".equals(type)) {
            //通过图斑ids下发
            if (!data.containsKey("spotIds")) {
                return LcscResult.failure("没有找到任何图斑ID");
            }

            CuleQueryParam parameter = new CuleQueryParam();
            parameter.setSourceId(sourceId);
            parameter.setUserId(userId);
            parameter.setRecordId(recordId);
            JSONArray tbArr = data.getJSONArray("spotIds");
            // Spot ids are joined into one comma-separated string, e.g. ["a", 7] becomes "a,7".
            parameter.setTbIds(StringUtils.join(tbArr.stream().map(Object::toString).toArray(String[]::new), ","));

            params.put("filterType", "checkFilter");
            params.put("culeQueryParam", parameter);
            params.put("sourceId", sourceId);
            params.put("userId", userId);
            // Overwrites the request's culeQueryParam so that the remark saved below holds the
            // filled-in parameter, not the caller's original.
            data.put("culeQueryParam", parameter);
        } else {
            //通过组合条件下发
            CuleQueryParam culeQueryParam = JSONObject.parseObject(data.getString("culeQueryParam"), CuleQueryParam.class);
            if (culeQueryParam == null) {
                return LcscResult.failure("组合查询条件不能为空");
            }
            culeQueryParam.setUserId(userId);
            culeQueryParam.setSourceId(sourceId);
            culeQueryParam.setRecordId(recordId);
            params.put("filterType", "conditionFilter");
            params.put("culeQueryParam", culeQueryParam);
            params.put("sourceId", sourceId);
            params.put("userId", userId);
            data.put("culeQueryParam", culeQueryParam);
        }


        // State 1 and the start time mark a newly created record; bizId carries the source id.
        record.setTasktype(ConstantUtils.CLUE_RECORD_CODE);
        record.setState(1);
        record.setParam(JSONObject.toJSONString(params));
        record.setStarttime(new Date());
        record.setUserid(userId);
        record.setBizId(sourceId);
        record.setRemark(JSONObject.toJSONString(data));

        taskRecordService.save(record);

        return LcscResult.success();
    }

    @Override
    public LcscResult pushHistoryRecordSearch(HttpServletRequest request,
                                              @RequestParam(required = false) String xzqdm,
                                              @RequestParam Integer pageNo,
                                              @RequestParam Integer pageSize) {
        Long userId = 520031475L;
        // Same search as the approval history, but filtered by the clue-push code.
        Map result =  serverInfoService.searchHistoryRecord(ConstantUtils.CLUE_PUSH_CODE, userId, xzqdm, pageNo, pageSize);
        return LcscResult.success(result);
    }

    @Override
    public LcscResult pushAgain(HttpServletRequest request, @RequestParam String id) {
        try {
            // The id is passed through without any checks; any exception becomes a failure result
            // carrying its message.
            serverInfoService.pushClueDbData(id);
        } catch (Exception e) {
            return LcscResult.failure(e.getMessage());
        }
        return LcscResult.success();
    }

}
