/* Stand-in for the Aliyun SMS API (dysmsapi, action SendSms), which 071 Sms4jService calls at the endpoint of setting sms.endpoint. */
package com.garralin.platform.standin.sms;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/** Keeps every template message it is sent; the answer carries the message's BizId. */
@RestController
public class AliyunSmsController {

    public static class Sms {
        public String bizId, phoneNumbers, signName, templateCode, templateParam;
        public Date sendDate = new Date();
    }

    public final List<Sms> sent = new CopyOnWriteArrayList<>();

    @RequestMapping(value = "/", headers = "x-acs-action=SendSms")
    public Map<String, String> sendSms(@RequestParam("PhoneNumbers") String phoneNumbers, @RequestParam("SignName") String signName,
                                       @RequestParam("TemplateCode") String templateCode,
                                       @RequestParam(value = "TemplateParam", required = false) String templateParam) {
        Sms sms = new Sms();
        sms.bizId = UUID.randomUUID().toString().replace("-", "");
        sms.phoneNumbers = phoneNumbers;
        sms.signName = signName;
        sms.templateCode = templateCode;
        sms.templateParam = templateParam;
        sent.add(sms);
        Map<String, String> body = new LinkedHashMap<>();
        body.put("RequestId", UUID.randomUUID().toString());
        body.put("BizId", sms.bizId);
        // Answers Code OK for every request that reaches it, without checking the signature,
        // number, sign or template, whereas the Aliyun service answers an error code when such a
        // check fails.
        body.put("Code", "OK");
        body.put("Message", "OK");
        return body;
    }
}
