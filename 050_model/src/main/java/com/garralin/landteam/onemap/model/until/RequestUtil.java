package com.garralin.landteam.onemap.model.until;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * Reads the parts of a request.
 */
public class RequestUtil {

    private RequestUtil() {
    }

    /**
     * The uploaded files by field name; empty when the request is not a multipart request.
     */
    public static Map<String, MultipartFile> parseParam2(HttpServletRequest request) {
        Map<String, MultipartFile> files = new HashMap<>();
        if (request instanceof MultipartHttpServletRequest) {
            files.putAll(((MultipartHttpServletRequest) request).getFileMap());
        }
        return files;
    }

    /**
     * The plain request parameters by name, each with its first value.
     */
    public static Map<String, String> parseParam3(HttpServletRequest request) {
        Map<String, String> params = new HashMap<>();
        request.getParameterMap().forEach((k, v) -> params.put(k, v == null || v.length == 0 ? null : v[0]));
        return params;
    }
}
