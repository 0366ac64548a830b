/*
 * Signs and sends form posts to the IM server API. post reads the app credentials on every call,
 * builds a fresh nonce and timestamp, and signs them with sha1. sendMsg, refreshToken and the team
 * helpers in CloudMsgGroupUtil all go through post.
 */
package com.garralin.landteam.landcloud.core.service.util;

import com.gw.base.Gw;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.hutool.http.HttpRequest;

/**
 * 云信（IM）服务端接口：消息发送、令牌刷新。地址与应用凭据取自配置 yunxin.url / yunxin.appkey / yunxin.appsecret，
 * 请求头带 AppKey、Nonce、CurTime 与 CheckSum（SHA1(AppSecret + Nonce + CurTime)）
 */
public class CloudMsgUtil {

    /**
     * 以表单 POST 调用云信接口，返回响应 JSON 文本
     */
    static String post(String path, Map<String, Object> form) {
        String appKey = Gw.property.getProperty("yunxin.appkey", "");
        String appSecret = Gw.property.getProperty("yunxin.appsecret", "");
        // A random UUID with its dashes removed gives a 32-character hex nonce, new for each
        // request.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // Seconds, not milliseconds: 12345678 ms becomes 12345.
        String curTime = String.valueOf(System.currentTimeMillis() / 1000);
        // An empty key or secret taken from the defaults is still sent. The body is returned
        // whatever the HTTP status.
        return HttpRequest.post(Gw.property.getProperty("yunxin.url") + path)
                .header("AppKey", appKey)
                .header("Nonce", nonce)
                .header("CurTime", curTime)
                .header("CheckSum", sha1(appSecret + nonce + curTime))
                .form(form)
                .execute().body();
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits, negative bytes included, so -1 gives ff
            // and the whole digest is 40 characters.
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide SHA-1, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 发送消息：ope 0 点对点 1 群消息；type 消息类型；body 消息内容 JSON；ext 扩展字段
     */
    public static String sendMsg(String from, String ope, String to, String type, String body, String ext) {
        Map<String, Object> form = new HashMap<>();
        form.put("from", from);
        form.put("ope", ope);
        form.put("to", to);
        form.put("type", type);
        form.put("body", body);
        form.put("ext", ext);
        return post("/msg/sendMsg.action", form);
    }

    /**
     * 刷新用户的云信令牌，响应的 info.token 为新令牌
     */
    public static String refreshToken(String accid) {
        Map<String, Object> form = new HashMap<>();
        form.put("accid", accid);
        return post("/user/refreshToken.action", form);
    }
}
