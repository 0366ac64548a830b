/*
 * Declares the HTTP contract for writing and searching user log entries, with both operations
 * mapped as POST requests under the /res3/userlog path.
 */
package com.garralin.landteam.auditlog.res3.api.user;

import com.garralin.landteam.auditlog.res3.api.user.reso.UserLogAddReso;
import com.garralin.landteam.auditlog.res3.api.user.reso.UserLogReso;
import com.garralin.landteam.auditlog.res3.api.user.reso.UserLogSearchReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.data.page.support.GwPageParam;
import com.gw.base.data.page.support.GwPager;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags = "统一用户日志接口")
@RequestMapping("/res3/userlog")
public interface UserLogRes3Service {
    /**
     * Accepts one new entry through the add request object and returns a String result.
     */
    @GaApiAction(text = "添加日志")
    @RequestMapping(value = "/addLog",method = RequestMethod.POST)
    String addLog(UserLogAddReso addReso);

    /**
     * Filter criteria and paging parameters arrive together, and the result is one page of log
     * records.
     */
    @GaApiAction(text = "查询日志")
    @RequestMapping(value = "/searchList",method = RequestMethod.POST)
    GwPager<UserLogReso> searchList(UserLogSearchReso match, GwPageParam pageParam);

}
