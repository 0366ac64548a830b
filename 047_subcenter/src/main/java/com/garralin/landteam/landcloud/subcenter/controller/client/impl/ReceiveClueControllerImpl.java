/*
 * Client-side endpoints for clue pushes. getClueDb takes a notice that a clue file is available
 * and stores it as a receive record through ClientInfoService, and recordClueSearch pages through
 * the stored clue receive records.
 */
package com.garralin.landteam.landcloud.subcenter.controller.client.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.subcenter.controller.client.ReceiveClueController;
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

public class ReceiveClueControllerImpl implements ReceiveClueController {

    @Autowired
    ClientInfoService clientInfoService;

    @Autowired
    ReceiveRecordService receiveRecordService;

    /**
     * A body is stored only if its code equals CLUE_PUSH_CODE and it has a filePath key; a missing
     * or different code, or a missing path, gives a failure. recId, count and xzqdm are passed
     * along as sent, so they may be null. Any exception while storing becomes a failure that
     * carries its message.
     */
    @Override
    public LcscResult getClueDb(HttpServletRequest request, HttpServletResponse response, @RequestBody JSONObject data) {
        if (data.containsKey("code")){
            if(data.getInteger("code")==ConstantUtils.CLUE_PUSH_CODE){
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
     * Filters by CLUE_PUSH_CODE; pageNo and pageSize go to the service unchanged, and its result
     * map is returned as it is.
     */
    @Override
    public LcscResult recordClueSearch(HttpServletRequest request, @RequestParam Integer pageNo, @RequestParam Integer pageSize) {
        Map res = receiveRecordService.findPageRecordByParam("",ConstantUtils.CLUE_PUSH_CODE, pageNo, pageSize);
        return LcscResult.success(res);
    }
}
