/*
 * Declares credential checks that take a login identifier, either a username or a phone number,
 * plus a password, and answer with a boolean.
 */
package com.garralin.landteam.platform.ucs.res3.api.user;

import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserNotActiveRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserNotFoundRes3Exception;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags = "统一用户资源接口")
@RequestMapping("/res3/user")
public interface EpaUserVerifyRes3Service {

    /**
     * Three outcomes reach the caller: the boolean reports whether the password matches,
     * EpaUserNotFoundRes3Exception signals an unknown username, and EpaUserNotActiveRes3Exception
     * signals a user who is not active.
     */
    @GaApiAction(text="校验用户名密码是否正确")
    @RequestMapping(value = "/checkUsernamePassword", method = RequestMethod.POST)
    public boolean checkUsernamePassword(String username,
                                         String password)
            throws EpaUserNotFoundRes3Exception, EpaUserNotActiveRes3Exception;

    /**
     * This has the same contract as checkUsernamePassword, with the phone number as the lookup
     * key.
     */
    @GaApiAction(text="校验手机号密码是否正确")
    @RequestMapping(value = "/checkUserphonePassword", method = RequestMethod.POST)
    public boolean checkUserphonePassword(String userphone,
                                          String password)
            throws EpaUserNotFoundRes3Exception, EpaUserNotActiveRes3Exception;

}
