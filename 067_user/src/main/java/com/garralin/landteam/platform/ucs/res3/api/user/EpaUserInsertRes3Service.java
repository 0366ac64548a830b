/*
 * Declares a second registration endpoint. It takes the same EpaUserAddReso input but answers with
 * a generic GiResult instead of the user resource.
 */
package com.garralin.landteam.platform.ucs.res3.api.user;

import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserExistRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserAddReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.data.result.GiResult;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags = "统一用户资源接口")
@RequestMapping("/res3/user")
public interface EpaUserInsertRes3Service {

    /**
     * This maps to /res3/user/registerEpaUser. The existing-user case is still declared as
     * EpaUserExistRes3Exception and is not folded into the GiResult.
     */
    @GaApiAction(text="注册统一用户")
    @RequestMapping(value = "/registerEpaUser", method = RequestMethod.POST)
    public GiResult registerEpaUser(EpaUserAddReso userAddReso)throws EpaUserExistRes3Exception;
}
