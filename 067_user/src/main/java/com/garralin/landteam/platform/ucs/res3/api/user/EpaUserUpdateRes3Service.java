/*
 * Declares the write endpoints that change an existing user's active state or password. Each one
 * is addressed by user id and returns nothing.
 */
package com.garralin.landteam.platform.ucs.res3.api.user;

import com.garralin.landteam.platform.ucs.res3.api.user.em.EpaUserStateActiveRes3Em;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags = "统一用户资源接口")
@RequestMapping("/res3/user")
public interface EpaUserUpdateRes3Service {

    /**
     * subjectUserStateActiveEm is an enum, so only values of EpaUserStateActiveRes3Em are accepted.
     */
    @GaApiAction(text="修改用户状态")
    @RequestMapping(value = "/updateStateActive", method = RequestMethod.POST)
    public void updateStateActive(String userId,
                                  EpaUserStateActiveRes3Em subjectUserStateActiveEm);

    /**
     * Per the action text, this takes the password in plain form; use the variant below when the
     * value is already encrypted.
     */
    @GaApiAction(text = "修改用户密码")
    @RequestMapping(value = "/updatePassword", method = RequestMethod.POST)
    public void updatePassword(String userId,
                               String password);

    /**
     * This accepts an already encrypted password, the same form that getUserpasswordByUserId reads
     * back.
     */
    @GaApiAction(text = "修改用户密码(密文)")
    @RequestMapping(value = "/updateEncryptionPassword", method = RequestMethod.POST)
    public void updateEncryptionPassword(String userId,
                                         String encryptionPassword);
}
