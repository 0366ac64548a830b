/*
 * Sends a Hutool HTTP POST with a caller-chosen content type, header map and raw string body, runs
 * it synchronously, and reads a response body back as a string.
 */
package com.garralin.landteam.landcloud.subcenter.utils;

import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;

import java.util.Map;

public class HttpUtils {
    public static HttpResponse executePostMethod(String url, Map<String, String> headerMap, String contentType, String jsonString) {
        return HttpUtil.createPost(url)
                .contentType(contentType)
                .addHeaders(headerMap)
                .body(jsonString)
                .execute();
    }

    public static String responseData(HttpResponse response){
        return response.body();
    }
}
