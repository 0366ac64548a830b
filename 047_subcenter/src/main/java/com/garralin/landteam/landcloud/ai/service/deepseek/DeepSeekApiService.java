/*
 * Builds a single-message, non-streaming chat-completions request, posts it with hutool's
 * HttpRequest and a bearer key, and returns the trimmed text of the first choice. The url, apiKey
 * and model come from deepseek.* properties, and the model defaults to deepseek-chat.
 */
package com.garralin.landteam.landcloud.ai.service.deepseek;

import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * DeepSeek 对话接口(chat/completions)：发送一段内容，返回模型的回答
 */
@Service
public class DeepSeekApiService {

    @Value("${deepseek.url}")
    String url;

    @Value("${deepseek.apiKey}")
    String apiKey;

    @Value("${deepseek.model:deepseek-chat}")
    String model;

    public String sendDataToDsChat(String content) {
        JSONObject message = new JSONObject();
        message.put("role", "user");
        message.put("content", content);
        JSONArray messages = new JSONArray();
        messages.add(message);
        JSONObject body = new JSONObject();
        body.put("model", model);
        body.put("messages", messages);
        // With stream false the reply is a single JSON body, which is what the parse below reads.
        body.put("stream", false);

        String res = HttpRequest.post(url + "/chat/completions")
                .header("Authorization", "Bearer " + apiKey)
                .contentType("application/json")
                .body(body.toJSONString())
                .execute().body();
        // Only the first choice is read; a body without choices makes this chain throw rather than
        // return null.
        return JSONObject.parseObject(res).getJSONArray("choices").getJSONObject(0)
                .getJSONObject("message").getString("content").trim();
    }
}
