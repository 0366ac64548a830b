/*
 * Declares the user-log HTTP contract under /res3/userlog, with the same shape as the info-log
 * one. POST addLog takes a UserLogAddReso and returns a String. POST searchPager takes
 * UserLogSearchReso criteria with GwPageParam paging and returns a UserLogResoPager.
 */
package com.garralin.landteam.auditlog.res3.api;

import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogAddReso;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogResoPager;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogSearchReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.data.page.support.GwPageParam;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags="统一用户日志接口")
@RequestMapping("/res3/userlog")
public interface UserLogRes3Service {

    @GaApiAction(text="添加日志")
    @RequestMapping(value = "/addLog",method = RequestMethod.POST)
    String addLog(UserLogAddReso ulr);

    /**
     * Resolves to POST /res3/userlog/searchPager; each result page holds UserLogReso elements.
     */
    @GaApiAction(text="查询日志")
    @RequestMapping(value = "/searchPager",method = RequestMethod.POST)
    UserLogResoPager searchPager(UserLogSearchReso ulsr, GwPageParam gwPageable);
}
