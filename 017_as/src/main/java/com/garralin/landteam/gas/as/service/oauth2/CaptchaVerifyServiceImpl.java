/*
 * Checks a captcha in two steps. It first accepts the mock code if one is active, then compares
 * against the code cached for the user's phone. A principal that is not itself a phone is resolved
 * to a stored user, whose phone supplies the cache key. That way every principal type ends up
 * checked against the same per-phone entry.
 */
package com.garralin.landteam.gas.as.service.oauth2;

import com.garralin.landteam.gas.authentication.server.GasAuthenticationException;
import com.garralin.landteam.gas.authentication.server.captcha.CaptchaMockService;
import com.garralin.landteam.gas.authentication.server.captcha.CaptchaVerifyService;
import com.garralin.landteam.gas.servface.user.GasUserDetails;
import com.garralin.landteam.gas.servface.user.GasUserDetailsService;
import com.gw.base.Gw;
import com.gw.base.util.GutilObject;
import com.gw.base.util.GutilStr;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 验证码校验逻辑
 *
 */
@Service
public class CaptchaVerifyServiceImpl implements CaptchaVerifyService {

    /**
     * 模拟验证码逻辑存在
     */
    @Resource
    private CaptchaMockService captchaMockService;

    @Override
    public boolean verifyCaptcha(String principal, String principalType, String rawCode) {
        //验证码模拟逻辑
        if(captchaMockService != null) {
            String mockCode = captchaMockService.getCaptcha(principal, principalType);
            // A mock code returns true only on a match. A mismatch falls through to the real
            // check, so genuine codes still pass while mocking is on.
            if(mockCode != null && GutilObject.equals(rawCode, mockCode)) {
                return true;
            }
        }
        //验证码实现逻辑兼容
        String phone = principal;
        // For type "phone" (any case) the principal is used directly. Any other type, such as a
        // username, is looked up and its phone number used. An unknown user throws instead of
        // returning false.
        if (!GutilStr.equalsIgnoreCase(principalType, "phone")) { // 手机号(免密登录和本地账号)
            GasUserDetailsService userService = Gw.beans.getBean(GasUserDetailsService.class);
            GasUserDetails userD = userService.loadUserByUsername(principal);
            if (userD == null) {
                throw new GasAuthenticationException("用户不存在");
            }
            phone = userD.getPhone();
        }

        //验证码逻辑
        if (rawCode == null || GutilObject.notEqual(rawCode, Gw.ttlCache.getString(phone + "-sms"))) {
            // The code is the one /res3client/captcha sent to the phone, kept under <phone>-sms.
            return false;
        }
        return true;
    }


}
