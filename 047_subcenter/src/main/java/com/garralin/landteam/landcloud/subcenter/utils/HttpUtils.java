package com.garralin.landteam.landcloud.subcenter.utils;

import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;

import java.util.Map;

public class HttpUtils {
    public static HttpResponse executePostMethod(String url, Map<String, String> headerMap, String contentType, String jsonString) {
        HttpResponse response = HttpUtil.createPost(url)
                .contentType(contentType)
                .addHeaders(headerMap)
                .body(jsonString)
                .execute();

        return response;
    }

    public static String responseData(HttpResponse response){
        String responseData = response.body();
        return responseData;
    }
}
