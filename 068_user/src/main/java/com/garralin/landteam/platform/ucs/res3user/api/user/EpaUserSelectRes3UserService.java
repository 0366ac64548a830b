/*
 * Declares a REST contract under /res3user/user with two POST endpoints: one returns the unified
 * user's info as an EpaUserInfoReso, the other updates profile fields. Neither method takes a user
 * identifier.
 */
package com.garralin.landteam.platform.ucs.res3user.api.user;

import com.garralin.landteam.platform.ucs.res3user.api.user.reso.EpaUserInfoReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags = "统一用户用户资源接口")
@RequestMapping({"/res3user/user"})
public interface EpaUserSelectRes3UserService {

    @GaApiAction(text = "获取统一用户信息")
    @RequestMapping(value = "/getUserInfo", method = {RequestMethod.POST})
    EpaUserInfoReso getUserInfo();

    // The update takes each profile field as a separate plain String with no binding annotations
    // here, and returns nothing, so callers get no updated record back.
    @GaApiAction(text = "更新用户信息")
    @RequestMapping(value = "/updateUserInfo", method = {RequestMethod.POST})
    void updateUserInfo(String phone,
                        String email,
                        String idCard,
                        String realName,
                        String portrait,
                        String gender);
}
