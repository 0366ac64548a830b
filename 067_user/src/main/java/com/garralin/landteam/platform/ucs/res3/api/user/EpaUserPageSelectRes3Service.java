/*
 * Declares one paged user search: filter criteria and paging settings go in as separate arguments,
 * and one EpaUserPager comes back.
 */
package com.garralin.landteam.platform.ucs.res3.api.user;

import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserPager;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserSearchReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.data.page.support.GwPageParam;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags = "统一用户资源接口")
@RequestMapping("/res3/user")
public interface EpaUserPageSelectRes3Service {

    /**
     * Both arguments travel in the same POST request. EpaUserSearchReso selects the users and
     * GwPageParam carries the paging settings.
     */
    @GaApiAction(text="根据条件分页查询用户列表")
    @RequestMapping(value = "/searchPage", method = RequestMethod.POST)
    public EpaUserPager searchPage(EpaUserSearchReso searchReso,
                                   GwPageParam pageParam);
}
