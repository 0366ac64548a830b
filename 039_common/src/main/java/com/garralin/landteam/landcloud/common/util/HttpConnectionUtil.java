/*
 * Performs a blocking HTTP GET with a 30-second connect timeout and a 60-second read timeout. The
 * whole body comes back as a UTF-8 string, whatever the status code.
 */
package com.garralin.landteam.landcloud.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 基于 HttpURLConnection 的简单 GET 请求
 */
public class HttpConnectionUtil {

    /**
     * GET 请求，返回响应体（UTF-8）
     */
    public static String httpget(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(60000);
        // A status of 400 or above reads the error stream instead. Error bodies are therefore
        // returned as text rather than thrown, although getResponseCode still throws IOException
        // when no connection can be made.
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            // getErrorStream can be null when the server sent no body; the caller then gets an
            // empty string.
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream; the > 0 test also stops the loop on a
            // zero-length read.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs even when reading fails, so the connection is released on every path.
            conn.disconnect();
        }
    }
}
