/*
 * Declares lookups and one write keyed on a user's real name. Reads go by user id or by real name,
 * and the write declares an exception for an unknown user.
 */
package com.garralin.landteam.platform.ucs.res3.api.user;

import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserNotFoundRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaRealNameAddReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaRealNameReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags = "统一用户资源接口")
@RequestMapping("/res3/user")
public interface EpaUserRealNameRes3Service {

    @GaApiAction(text="根据用户id查用户真实姓名")
    @RequestMapping(value = "/searchRealNameByUserId", method = RequestMethod.POST)
    public EpaRealNameReso searchRealNameByUserId(String userId);

    /**
     * This returns a list because one real name can match several users.
     */
    @GaApiAction(text="根据用户真实姓名查用户")
    @RequestMapping(value = "/searchListByRealName", method = RequestMethod.POST)
    public List<EpaRealNameReso> searchListByRealName(String realName);

    /**
     * It uses the same search key as searchListByRealName but returns full EpaUserReso objects
     * instead of real-name records.
     */
    @GaApiAction(text="根据用户真实姓名查用户")
    @RequestMapping(value = "/searchEpaUserByRealName", method = RequestMethod.POST)
    public List<EpaUserReso> searchEpaUserByRealName(String realName);

    /**
     * Adding and changing a real name both go through this one endpoint.
     * EpaUserNotFoundRes3Exception is declared for a user that does not resolve.
     */
    @GaApiAction(text="新增或修改用户真实姓名")
    @RequestMapping(value = "/updateUserRealName", method = RequestMethod.POST)
    public void updateUserRealName(EpaRealNameAddReso realNameAddReso) throws EpaUserNotFoundRes3Exception;



}
