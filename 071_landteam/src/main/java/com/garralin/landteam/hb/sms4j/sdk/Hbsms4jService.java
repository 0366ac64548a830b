package com.garralin.landteam.hb.sms4j.sdk;

/**
 * 短信服务：向手机号码发送一条短信内容
 */
public interface Hbsms4jService {

    /**
     * @param context 短信内容
     * @param mobiles 手机号码
     * @return 发送成功时为true
     */
    boolean sendMsg(String context, String mobiles) throws Exception;
}
