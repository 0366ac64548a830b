package com.garralin.landteam.gas.as.service;

import com.gw.base.Gw;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 短信发送: posts the message to the SMS gateway at setting gas.sms.url.
 */
@Service
public class SmsServiceImpl implements SmsService {

    @Value("${gas.sms.url}")
    private String url;
    @Value("${gas.sms.login-name:gas}")
    private String loginName;

    private final RestTemplate rest = new RestTemplate();

    @Override
    public String sendSmsCode(String mobile, String sns, SmsCodeTypeEnum smsType) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("LoginName", loginName);
        form.add("FeeType", "2");
        form.add("Content", smsType.name() + "验证码：" + sns + "，5分钟内有效。");
        form.add("Mobile", mobile);
        String res = rest.postForObject(url, new HttpEntity<>(form, headers), String.class);
        Gw.log.info("短信发送:{} {}", mobile, res);
        return res;
    }
}
