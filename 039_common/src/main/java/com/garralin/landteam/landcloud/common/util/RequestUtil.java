/*
 * Sends form-encoded POST requests and reads uploaded files and plain form fields out of servlet
 * requests. All three parse methods go through multipart. It reuses a request that Spring has
 * already wrapped as multipart, or wraps a raw one, so callers may pass either kind.
 */
package com.garralin.landteam.landcloud.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.util.StreamUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.support.StandardMultipartHttpServletRequest;

/**
 * 请求工具：POST 发送，解析 multipart 请求中的文件与参数
 */
public class RequestUtil {

    /**
     * 以表单正文 POST（调用方给出 name=value 正文），返回响应体
     */
    public static String sendPost(String url, String param) throws IOException {
        // param must already be URL-encoded name=value text. It is written as-is in UTF-8, and a
        // null param throws NullPointerException.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        // The body stream is closed before getResponseCode is called, which completes the request.
        try (OutputStream out = conn.getOutputStream()) {
            out.write(param.getBytes(StandardCharsets.UTF_8));
        }
        // Same split as the GET helper: a status of 400 or above reads the error stream, so
        // failures come back as body text, and a missing body gives "".
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            return in == null ? "" : StreamUtils.copyToString(in, StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The one-argument StandardMultipartHttpServletRequest constructor parses the parts at once. A
     * request that is not multipart form data therefore fails here, not later.
     */
    private static MultipartHttpServletRequest multipart(HttpServletRequest request) {
        return request instanceof MultipartHttpServletRequest ? (MultipartHttpServletRequest) request
                : new StandardMultipartHttpServletRequest(request);
    }

    /**
     * 上传文件集合（表单字段名 -> 文件）
     */
    public static Map<String, MultipartFile> parseParam(HttpServletRequest request) {
        // Keys are form field names. When one field carries several files, getFileMap keeps only
        // the first.
        return multipart(request).getFileMap();
    }

    /**
     * Same result as parseParam.
     */
    public static Map<String, MultipartFile> parseParam2(HttpServletRequest request) {
        return parseParam(request);
    }

    /**
     * 普通表单参数（参数名 -> 第一个值）
     */
    public static Map<String, String> parseParam3(HttpServletRequest request) {
        Map<String, String> params = new HashMap<>();
        // Only the first value of a repeated parameter is kept, and an empty value array maps to
        // null. Example: a=1&a=2 gives a -> "1".
        multipart(request).getParameterMap().forEach((k, v) -> params.put(k, v.length > 0 ? v[0] : null));
        return params;
    }
}
