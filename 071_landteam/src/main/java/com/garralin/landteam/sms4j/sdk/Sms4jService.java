/*
 * Sends SMS messages through the Aliyun Dysms SDK using the settings in SMSConfig. The SDK client
 * is built on the first sendMsg call from the configured keys, endpoint and protocol, then kept
 * for later sends. Each call returns the response body serialized to JSON by fastjson.
 */
package com.garralin.landteam.sms4j.sdk;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.dysmsapi20170525.Client;
import com.aliyun.dysmsapi20170525.models.SendSmsRequest;
import com.aliyun.dysmsapi20170525.models.SendSmsResponse;
import com.aliyun.teaopenapi.models.Config;
import com.sms.service.sdk.config.SMSConfig;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class Sms4jService {
    private final SMSConfig smsConfig;
    /**
     * Null until the first sendMsg call; after that the same client is reused for every send.
     */
    private Client client;

    public Sms4jService(SMSConfig smsConfig) {
        this.smsConfig = smsConfig;
    }

    /**
     * @param context    短信模板变量对应的实际值，JSON格式；为空时不设置
     * @param mobiles    短信接收号码
     * @param templateId 模板id
     * @return 响应体的 JSON 字符串
     */
    public String sendMsg(String context, String mobiles, String templateId) throws Exception {
        // The client is built only once, so SMSConfig changes made after the first send do not
        // reach it.
        if (client == null) {
            Config config = new Config()
                    // 配置 AccessKey ID，
                    .setAccessKeyId(smsConfig.getAk())
                    //密钥
                    .setAccessKeySecret(smsConfig.getSk());
            // 配置 Endpoint
            config.endpoint = smsConfig.getEndpoint();
            config.protocol = smsConfig.getProtocol();
            client = new com.aliyun.dysmsapi20170525.Client(config);
        }

        SendSmsRequest sendSmsRequest = new SendSmsRequest()
                .setPhoneNumbers(mobiles)
                .setSignName(smsConfig.getSign())
                .setTemplateCode(templateId);
        // A null or blank context leaves the template parameter unset, so the template is sent
        // with no variables filled in.
        if (StringUtils.isNotBlank(context)) {
            sendSmsRequest.setTemplateParam(context);
        }
        // 获取返回结果
        SendSmsResponse sendSmsResponse = client.sendSms(sendSmsRequest);
        // Only the response body is serialized; headers and status code are dropped.
        return JSONObject.toJSONString(sendSmsResponse.getBody());
    }

    /**
     * Joins entries in the map's iteration order, appending keys and values unchanged, e.g. {a=1,
     * b=2} gives "a=1&b=2"; an empty map gives "".
     */
    private static String buildPostParams(Map<String, String> params) {
        StringBuilder postDataBuilder = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (postDataBuilder.length() != 0) {
                postDataBuilder.append('&');
            }
            postDataBuilder.append(param.getKey());
            postDataBuilder.append('=');
            postDataBuilder.append(param.getValue());
        }
        return postDataBuilder.toString();
    }

}
