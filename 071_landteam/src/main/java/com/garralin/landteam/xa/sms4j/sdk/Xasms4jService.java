/*
 * Sends an SMS by posting a UTF-8 form to the URL in SMSConfig, with the configured credentials,
 * and judges success from the response body. Each call opens and closes its own HTTP client and
 * response through try-with-resources, so no connection state is shared between calls. Any failure
 * is rethrown to the caller as a plain Exception.
 */
package com.garralin.landteam.xa.sms4j.sdk;

import com.garralin.landteam.hb.sms4j.sdk.Hbsms4jService;
import com.sms.service.sdk.config.SMSConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Xasms4jService implements Hbsms4jService {
    // 默认配置
    private final SMSConfig smsConfig;

    /**
     * @param config 包含url,apid,secretkey
     * @功能:构造函数读入链接数据
     */
    public Xasms4jService(SMSConfig config) {
        this.smsConfig = config;
    }


    /**
     * 使用此接口发送短信
     *
     * @param context  短信内容
     * @param mobiles  手机号码
     * @return 回传结果包含OK时为true
     */
    @Override
    public boolean sendMsg(String context, String mobiles) throws  Exception{
        try{
            // 构建请求参数
            List<NameValuePair> formParams = new ArrayList<>();
            // The apid is sent as LoginName and the secretkey as Pwd, so both must be set in the
            // configuration.
            formParams.add(new BasicNameValuePair("LoginName", smsConfig.getApid()));
            formParams.add(new BasicNameValuePair("Pwd", smsConfig.getSecretkey()));
            formParams.add(new BasicNameValuePair("FeeType", "3"));
            formParams.add(new BasicNameValuePair("Content", context));
            formParams.add(new BasicNameValuePair("Mobile", mobiles));
            // 网络请求 此网络请求为post方式
            try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
                HttpPost httpPost = new HttpPost(smsConfig.getUrl());
                UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(formParams, "UTF-8");
                httpPost.setEntity(formEntity);
                try (CloseableHttpResponse httpResponse = httpClient.execute(httpPost)) {
                    HttpEntity HttpEntity = httpResponse.getEntity();   // 获取http请求的内容实体对象
                    // 验证对象是否会空
                    if (HttpEntity != null) {
                        // Without an explicit charset, EntityUtils decodes with the charset from
                        // the response's Content-Type header, or ISO-8859-1 if none is given.
                        String response = EntityUtils.toString(HttpEntity);   // 转换回传结果
                        // 验证短信是否发送成功
                        if(response.contains("OK")){
                            return true;
                        }else{
                            return false;
                        }
                    } else {
                        // A response with no entity is treated as a failure and caught just below.
                        throw new Exception("短信发送失败");
                    }
                }
            }
        }catch (Exception e){
            // Only the message is kept, so the original exception type and stack trace do not
            // reach the caller.
            throw new Exception(e.getMessage());
        }
    }
}
