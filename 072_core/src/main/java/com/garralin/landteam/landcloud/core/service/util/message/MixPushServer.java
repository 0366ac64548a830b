/*
 * Sends a push notification by posting one JSON body (app key, alias list, title, content,
 * payload) to the push service's /push/alias path and returns the service's answer as raw text.
 * The single-alias overload wraps its alias in a one-element list and delegates to the list form.
 */
package com.garralin.landteam.landcloud.core.service.util.message;

import com.alibaba.fastjson.JSON;
import com.gw.base.Gw;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.hutool.http.HttpRequest;

/**
 * 移动端推送：按别名（用户id）发通知，推送服务地址取自配置 push.url
 */
public class MixPushServer {

    public static String sendNotifyToAlias(List<String> aliases, String title, String content, String payload) {
        Map<String, Object> body = new HashMap<>();
        body.put("appKey", Gw.property.getProperty("push.appkey", ""));
        body.put("alias", aliases);
        body.put("title", title);
        body.put("content", content);
        body.put("payload", payload);
        // The call blocks until the service answers and returns its body unparsed, so callers get
        // no status code.
        return HttpRequest.post(Gw.property.getProperty("push.url") + "/push/alias")
                .body(JSON.toJSONString(body), "application/json")
                .execute().body();
    }

    public static String sendNotifyToAlias(String alias, String title, String content, String payload) {
        return sendNotifyToAlias(Collections.singletonList(alias), title, content, payload);
    }
}
