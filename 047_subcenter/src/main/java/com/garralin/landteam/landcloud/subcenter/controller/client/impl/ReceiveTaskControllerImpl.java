/*
 * Client-side endpoints for two kinds of pushed files, tasks and approvals. Each receive method
 * checks the push code and the file path, then stores a receive record through ClientInfoService.
 * Each search method pages through the receive records of its own code. The methods share no state
 * beyond the two injected services.
 */
package com.garralin.landteam.landcloud.subcenter.controller.client.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.subcenter.controller.client.ReceiveTaskController;
import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;
import com.garralin.landteam.landcloud.subcenter.service.ClientInfoService;
import com.garralin.landteam.landcloud.subcenter.service.ReceiveRecordService;
import com.garralin.landteam.landcloud.subcenter.utils.ConstantUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public class ReceiveTaskControllerImpl implements ReceiveTaskController {

    @Autowired
    ClientInfoService clientInfoService;

    @Autowired
    ReceiveRecordService receiveRecordService;


    /**
     * Uses the same checks as the clue receiver but against TASK_PUSH_CODE. A missing or different
     * code, or no filePath key, returns a failure without touching the database, and an exception
     * from storing becomes a failure with its message.
     */
    @Override
    public LcscResult getTaskDb(HttpServletRequest request, HttpServletResponse response, @RequestBody JSONObject data) {
        if (data.containsKey("code")){
            if(data.getInteger("code")==ConstantUtils.TASK_PUSH_CODE){
                if(data.containsKey("filePath")){
                    try {
                        String filePath = data.getString("filePath");
                        Integer code = data.getInteger("code");
                        Integer count = data.getInteger("count");
                        String recId = data.getString("recId");
                        String xzqdm = data.getString("xzqdm");

                        clientInfoService.insertReceviceRecord(recId, code, filePath, count, xzqdm);
                    } catch (Exception e) {
                        return LcscResult.failure("接收文件失败:"+e.getMessage());
                    }
                    return LcscResult.success();
                }else{
                    return LcscResult.failure("接收文件路径为空");
                }
            }else{
                return LcscResult.failure("code为空或者不是正确的编码");
            }
        }else{
            return LcscResult.failure("code为空或者不是正确的编码");
        }
    }

    /**
     * Lists only receive records with TASK_PUSH_CODE, passing the paging values through unchanged.
     */
    @Override
    public LcscResult recordTaskSearch(HttpServletRequest request, @RequestParam Integer pageNo, @RequestParam Integer pageSize) {
        Map res = receiveRecordService.findPageRecordByParam("",ConstantUtils.TASK_PUSH_CODE, pageNo, pageSize);
        return LcscResult.success(res);
    }

    /**
     * Accepts approval files under APPROVE_PUSH_CODE with the same validation and error handling
     * as getTaskDb. Any count in the body is not read.
     */
    @Override
    public LcscResult getApproveDb(HttpServletRequest request, HttpServletResponse response, @RequestBody JSONObject data) {
        if (data.containsKey("code")) {
            if (data.getInteger("code") == ConstantUtils.APPROVE_PUSH_CODE) {
                if (data.containsKey("filePath")) {
                    try {
                        String filePath = data.getString("filePath");
                        Integer code = data.getInteger("code");
                        //审批数据数量固定为1
                        Integer count = 1;
                        String recId = data.getString("recId");
                        String xzqdm = data.getString("xzqdm");

                        // recId and xzqdm may be null if they are absent from the body; they are
                        // passed on as they are.
                        clientInfoService.insertReceviceRecord(recId, code, filePath, count, xzqdm);
                    } catch (Exception e) {
                        return LcscResult.failure("接收文件失败:" + e.getMessage());
                    }
                    return LcscResult.success();
                } else {
                    return LcscResult.failure("接收文件路径为空");
                }
            } else {
                return LcscResult.failure("code为空或者不是正确的编码");
            }
        } else {
            return LcscResult.failure("code为空或者不是正确的编码");
        }
    }

    /**
     * Lists receive records with APPROVE_PUSH_CODE, so task and approval records come back in
     * separate result sets even though the same service call stores both.
     */
    @Override
    public LcscResult recordApproveSearch(HttpServletRequest request, @RequestParam Integer pageNo, @RequestParam Integer pageSize) {
        Map res = receiveRecordService.findPageRecordByParam("", ConstantUtils.APPROVE_PUSH_CODE, pageNo, pageSize);
        return LcscResult.success(res);
    }
}
