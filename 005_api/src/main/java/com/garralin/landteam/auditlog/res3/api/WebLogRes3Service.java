/*
 * Declares the web-service log HTTP contract: a single POST /res3/weblog/addLog that accepts a
 * WebLogAddReso and returns a String.
 */
package com.garralin.landteam.auditlog.res3.api;

import com.garralin.landteam.auditlog.res3.api.reso.web.WebLogAddReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags="web服务日志接口")
@RequestMapping("/res3/weblog")
public interface WebLogRes3Service {

    /**
     * As in the other log services, this path is relative to the class-level /res3/weblog mapping.
     */
    @GaApiAction(text="添加日志")
    @RequestMapping(value = "/addLog",method = RequestMethod.POST)
    String addLog(WebLogAddReso wll);
}
