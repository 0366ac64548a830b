/*
 * Gives patrol plan synchronisation its own entry point, which passes the JSON unchanged to
 * InnerDataTransmitSendService.syncData.
 */
package com.garralin.landteam.landcloud.service.networkTransmission.inner;

import com.alibaba.fastjson.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Describe 内网巡查计划数据传输：计划及其任务（group "patrol"，type insert/update/delete/revoke）
 * 以 JSON 压缩包发往传输服务（transmit.url）
 */
@Service
public class InnerProgramTransmitService {

    @Autowired
    InnerDataTransmitSendService innerDataTransmitSendService;

    public void syncPatrolPlanAndTask(JSONObject object) throws Exception {
        // Exceptions from syncData reach the caller unchanged.
        innerDataTransmitSendService.syncData(object);
    }
}
