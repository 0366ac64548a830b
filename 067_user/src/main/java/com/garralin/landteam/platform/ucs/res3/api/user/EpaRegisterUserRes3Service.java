/*
 * Declares the POST endpoint that registers a unified user under its own base path and returns the
 * new user's EpaUserReso. Callers must handle EpaUserExistRes3Exception when the user already
 * exists.
 */
package com.garralin.landteam.platform.ucs.res3.api.user;

import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserExistRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserAddReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags = "统一用户资源接口")
@RequestMapping("/res3/userRegister")
public interface EpaRegisterUserRes3Service {

    /**
     * This resolves to /res3/userRegister/registerEpaUser, so it does not clash with the method of
     * the same name mapped under /res3/user.
     */
    @GaApiAction(text="注册统一用户")
    @RequestMapping(value = "/registerEpaUser", method = RequestMethod.POST)
    public EpaUserReso registerEpaUser(EpaUserAddReso userAddReso)throws EpaUserExistRes3Exception;
}
