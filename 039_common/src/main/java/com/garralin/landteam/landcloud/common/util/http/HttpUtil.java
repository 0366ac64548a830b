/*
 * Extends Hutool's HTTP helpers with a JSON POST that returns the response body as text. It also
 * adds a factory for Apache HttpClient instances, with an explicit pooled connection manager or
 * with builder defaults.
 */
package com.garralin.landteam.landcloud.common.util.http;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * http工具
 */
public class HttpUtil extends cn.hutool.http.HttpUtil {

    private static final GiLoger logger = GwLoger.getLoger(HttpUtil.class);
    public static final String CONTENT_TYPE_JSON_CHARSET_UTF8 = "application/json;charset=utf-8";
    public static final String CHARSET_UTF8 = "UTF-8";

    public static String JsonPostInvoke(String url, String jsonString) throws Exception {
        HttpRequest post = null;
        post = cn.hutool.http.HttpUtil.createPost(url);
        //设置请求的json内容
        post.contentType(CONTENT_TYPE_JSON_CHARSET_UTF8)
                .charset(CHARSET_UTF8)
                .body(jsonString);
        logger.debug("post方式提交数据开始:{}",jsonString);
        // Passing false runs the request synchronously, so the body is complete when read; the
        // status code is not checked, so an error response returns its body text too.
        HttpResponse execute = post.execute(false);
        String data = execute.body();
        System.out.println(data);
        logger.debug("post方式提交数据结束返回值-:{}",data);
        return data;
    }

    public static CloseableHttpClient buildHttpClient(boolean isMultiThread) {
        CloseableHttpClient client = null;
        // true installs a newly created PoolingHttpClientConnectionManager; false keeps the
        // builder's defaults. The caller owns the client and must close it.
        if (isMultiThread) {
            client = HttpClientBuilder.create().setConnectionManager(new PoolingHttpClientConnectionManager()).build();
        } else {
            client = HttpClientBuilder.create().build();
        }
        return client;
    }


}
