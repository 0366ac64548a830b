/*
 * Returns the lowercase hex HMAC-SHA256 of the URL text, so the URL must be signed exactly as
 * sent.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

import cn.hutool.crypto.SecureUtil;

/**
 * 交换网关签名：以 appsecret 为密钥对请求地址（含 appkey、timestamp）做 HmacSHA256，取十六进制
 */
public class SignUtil {

    public static String getSign(String url, String secret) {
        return SecureUtil.hmacSha256(secret == null ? "" : secret).digestHex(url);
    }
}
