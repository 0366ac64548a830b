package com.garralin.landteam.landcloud.service.thirddata.utils;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.common.util.http.HttpUtil;

/**
 * Messages to the information centre's message service.
 */
public class SendMessage {

    /**
     * Posts {"appId", "template", "content"} as JSON to url; returns the answer, or the error's
     * message when the call fails.
     */
    public static String SendXxzxMessage(String appId, String template, String content, String url) {
        JSONObject message = new JSONObject();
        message.put("appId", appId);
        message.put("template", template);
        message.put("content", content);
        try {
            return HttpUtil.JsonPostInvoke(url, message.toJSONString());
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
