/*
 * Supplies a fixed captcha code for testing, controlled by two properties, which the verifier
 * accepts in place of a real one.
 */
package com.garralin.landteam.gas.as.service.oauth2;

import com.garralin.landteam.gas.authentication.server.captcha.CaptchaMockService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 验证码模拟逻辑类
 *
 */
@Service
public class CaptchaMockServiceImpl implements CaptchaMockService {

    @Value("${gas.authentication.captcha.mock.code:0712}")
    private String mockCode;

    @Value("${gas.authentication.captcha.mock.enable:false}")
    private boolean mockEnable;


    @Override
    public String getCaptcha(String principal, String principalType) {
        if (mockEnable) {
            return mockCode;
        } else {
            return null;
        }
    }


}
