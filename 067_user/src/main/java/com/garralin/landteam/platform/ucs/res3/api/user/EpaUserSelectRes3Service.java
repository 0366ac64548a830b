/*
 * Declares the read endpoints for whole user records and single user fields, looked up by
 * username, user id, phone number or a list of usernames. All of them are POST mappings under
 * /res3/user. Only the password lookup declares a checked exception, so it is the one call here
 * where callers must handle an unknown user explicitly.
 */
package com.garralin.landteam.platform.ucs.res3.api.user;

import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserNotFoundRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserInfoReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@GaApi(tags = "统一用户资源接口")
@RequestMapping("/res3/user")
public interface EpaUserSelectRes3Service {

    @GaApiAction(text="通过用户名称获取用户信息")
    @RequestMapping(value = "/getUserByUsername", method = RequestMethod.POST)
    public EpaUserReso getUserByUsername(String username);

    @GaApiAction(text="通过用户id获取用户信息")
    @RequestMapping(value = "/getUserByUserId", method = RequestMethod.POST)
    public EpaUserReso getUserByUserId(String userId);

    @GaApiAction(text="通过手机号码获取用户信息")
    @RequestMapping(value = "/getUserByUserphone", method = RequestMethod.POST)
    public EpaUserReso getUserByUserphone(String userphone);

    /**
     * Only this method names its request parameter: the array is bound from the names parameter.
     * When that parameter is missing, Spring converts the default text "{}" into the array instead
     * of passing null.
     */
    @GaApiAction(text="通过用户名列表查询用户列表")
    @RequestMapping(value = "/getUserByUsernames", method = RequestMethod.POST)
    public List<EpaUserReso> getUserByUsernames(@RequestParam(value = "names", defaultValue = "{}") String[] names);

    /**
     * As the action text states, this returns the stored password already encrypted, not the plain
     * value.
     */
    @GaApiAction(text="通过用户id获取用户密码（加密后内容）")
    @RequestMapping(value = "/getUserpasswordByUserId", method = RequestMethod.POST)
    public String getUserpasswordByUserId(String userId) throws EpaUserNotFoundRes3Exception;

    @GaApiAction(text="获取用户头像")
    @RequestMapping(value = "/getPortraitByUserId", method = RequestMethod.POST)
    public String getPortraitByUserId(String userId);

    /**
     * The result is a code string, not a label; the action text maps 0 and 1 to the two genders.
     */
    @GaApiAction(text="获取用户性别 0:男 1:女")
    @RequestMapping(value = "/getGenderByUserId", method = RequestMethod.POST)
    public String getGenderByUserId(String userId);

    /**
     * This returns EpaUserInfoReso, while getUserByUserId returns EpaUserReso for the same key.
     */
    @GaApiAction(text="通过用户id获取用户全量信息")
    @RequestMapping(value = "/getUserInfoByUserId", method = RequestMethod.POST)
    public EpaUserInfoReso getUserInfoByUserId(String userId);


}
