/*
 * Declares the remote user-account contract: three POST lookups that each return a GasUserReso,
 * keyed by username, phone or user id; one registration call taking four identity strings; and two
 * password calls keyed by user id.
 */
package com.garralin.landteam.gas.res3.api.user;

import com.garralin.landteam.gas.res3.api.user.reso.GasUserReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Every path below is relative to /res3/gasuser, so a lookup lives at
 * /res3/gasuser/loadUserByUsername. Changing this prefix moves all six endpoints at once.
 */
@GaApi(tags = "认证中心用户信息接口")
@RequestMapping("/res3/gasuser")
public interface GasUserRes3Service {

    /**
     * Looks a user up by login name, and the phone and user id variants below return the same
     * GasUserReso shape.
     */
    @GaApiAction(text = "根据username获取用户")
    @RequestMapping(value = "/loadUserByUsername", method = RequestMethod.POST)
    GasUserReso loadUserByUsername(
            String username);

    @GaApiAction(text = "根据phone获取用户")
    @RequestMapping(value = "/loadUserByPhone", method = RequestMethod.POST)
    GasUserReso loadUserByPhone(
            String phone);

    @GaApiAction(text = "根据userId获取客户端")
    @RequestMapping(value = "/loadUserByUserId", method = RequestMethod.POST)
    GasUserReso loadUserByUserId(
            String userId);

    /**
     * Registration takes no password argument, and updatePassword is the only call here that sets
     * one.
     */
    @GaApiAction(text = "注册用户")
    @RequestMapping(value = "/registerUser", method = RequestMethod.POST)
    GasUserReso registerUser(
            String username,
            String phone,
            String email,
            String idcard);

    /**
     * Returns a String rather than a flag, unlike matchPassword below.
     */
    @GaApiAction(text = "根据userId更新用户密码")
    @RequestMapping(value = "/updatePassword", method = RequestMethod.POST)
    String updatePassword(
            String userId,
            String password);

    /**
     * Answers with a plain boolean for the given userId and candidate password.
     */
    @GaApiAction(text = "校验用户密码")
    @RequestMapping(value = "/matchPassword", method = RequestMethod.POST)
    boolean matchPassword(
            String userId,
            String password);
}
