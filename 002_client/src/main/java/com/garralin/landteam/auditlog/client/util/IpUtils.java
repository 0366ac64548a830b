package com.garralin.landteam.auditlog.client.util;

import javax.servlet.http.HttpServletRequest;

/**
 * The caller's address: the first address of X-Forwarded-For when a proxy set it, else the peer's.
 */
public class IpUtils {
    public static String getClientIpAddr(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        if (forwarded != null && !forwarded.isEmpty() && !"unknown".equalsIgnoreCase(forwarded)) {
            return forwarded.split(",")[0].trim();
        }
        return request.getRemoteAddr();
    }
}
