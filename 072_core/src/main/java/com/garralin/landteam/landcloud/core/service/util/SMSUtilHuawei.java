/*
 * Sends one templated SMS request. It builds a WSSE UsernameToken from the configured app key and
 * secret, then posts sender, receiver, template id and template parameters as a form. The raw
 * response body is returned unchecked.
 */
package com.garralin.landteam.landcloud.core.service.util;

import com.gw.base.Gw;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import cn.hutool.http.HttpRequest;

/**
 * 华为云短信：按模板发送，地址与应用凭据取自配置 sms.huawei.url / appkey / appsecret，WSSE 鉴权
 */
public class SMSUtilHuawei {

    public static String sendSMS(String sender, String templateId, String templateParas, String receiver) {
        String appKey = Gw.property.getProperty("sms.huawei.appkey", "");
        String appSecret = Gw.property.getProperty("sms.huawei.appsecret", "");
        // A new SimpleDateFormat on each call avoids sharing that non-thread-safe class. Created
        // is formatted in UTC with a literal Z.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String created = sdf.format(new Date());
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String digest;
        try {
            // PasswordDigest is the Base64 of SHA-256 over nonce, then Created, then secret. That
            // concatenation order is part of the signature, so changing it changes every digest.
            byte[] sha = MessageDigest.getInstance("SHA-256").digest((nonce + created + appSecret).getBytes(StandardCharsets.UTF_8));
            digest = Base64.getEncoder().encodeToString(sha);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String wsse = String.format("UsernameToken Username=\"%s\",PasswordDigest=\"%s\",Nonce=\"%s\",Created=\"%s\"",
                appKey, digest, nonce, created);
        Map<String, Object> form = new HashMap<>();
        form.put("from", sender);
        form.put("to", receiver);
        form.put("templateId", templateId);
        form.put("templateParas", templateParas);
        // The fixed Authorization value only names the WSSE scheme; the actual credentials travel
        // in the X-WSSE header.
        return HttpRequest.post(Gw.property.getProperty("sms.huawei.url") + "/sms/batchSendSms/v1")
                .header("Authorization", "WSSE realm=\"SDP\",profile=\"UsernameToken\",type=\"Appkey\"")
                .header("X-WSSE", wsse)
                .form(form)
                .execute().body();
    }
}
