/*
 * Declares the info-log HTTP contract under /res3/infolog. A POST adds one entry from an
 * InfoLogAddReso and returns a String. A POST search takes InfoLogSearchReso criteria plus
 * GwPageParam paging and returns an InfoLogResoPager.
 */
package com.garralin.landteam.auditlog.res3.api;

import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogAddReso;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogResoPager;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogSearchReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.data.page.support.GwPageParam;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags="统一信息日志接口")
@RequestMapping("/res3/infolog")
public interface InfoLogRes3Service {

    @GaApiAction(text="添加日志")
    @RequestMapping(value = "/addLog",method = RequestMethod.POST)
    String addLog(InfoLogAddReso ill);

    /**
     * Resolves to POST /res3/infolog/searchPager; the filter criteria and the page request arrive
     * as two separate parameters.
     */
    @GaApiAction(text="查询日志")
    @RequestMapping(value = "/searchPager",method = RequestMethod.POST)
    InfoLogResoPager searchPager(InfoLogSearchReso isrp, GwPageParam gwPageable);
}
