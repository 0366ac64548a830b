/*
 * Adds a multipart file upload, built with Hutool's request API, on top of the shared HttpUtil.
 */
package com.garralin.landteam.landcloud.service.networkTransmission.utils;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.File;

/**
 * 网间传输 http 工具：在公共 HttpUtil 上加文件上传
 */
public class HttpUtil extends com.garralin.landteam.landcloud.common.util.http.HttpUtil {

    private static final GiLoger logger = GwLoger.getLoger(HttpUtil.class);

    /**
     * 以 multipart 表单上传文件（字段 file），附 appkey、module，返回响应内容；响应非 2xx 时抛出异常
     */
    public static String sendRrquestByFile(String appkey, String module, File file, String url) throws Exception {
        HttpRequest post = cn.hutool.http.HttpUtil.createPost(url)
                .form("appkey", appkey)
                .form("module", module)
                .form("file", file);
        // The response is closed by try-with-resources. The body is read before the status check
        // so that a failure message includes it.
        try (HttpResponse response = post.execute()) {
            String data = response.body();
            logger.debug("文件上传结束返回值-:{}", data);
            if (!response.isOk()) {
                throw new Exception("文件上传失败:" + response.getStatus() + " " + data);
            }
            return data;
        }
    }
}
