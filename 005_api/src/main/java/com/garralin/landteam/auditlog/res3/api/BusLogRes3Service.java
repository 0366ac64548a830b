/*
 * Declares the business-log HTTP contract: one POST endpoint under /res3/buslog that accepts a
 * BusLogAddReso and returns a String.
 */
package com.garralin.landteam.auditlog.res3.api;

import com.garralin.landteam.auditlog.res3.api.reso.bus.BusLogAddReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags="业务日志接口")
@RequestMapping("/res3/buslog")
public interface BusLogRes3Service {

    /**
     * Spring joins the class path with this one, giving POST /res3/buslog/addLog.
     */
    @GaApiAction(text="添加日志")
    @RequestMapping(value = "/addLog",method = RequestMethod.POST)
    String addLog(BusLogAddReso bll);
}
