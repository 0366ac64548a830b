/*
 * Defines how audit logging gets the user id for a servlet request and its handler.
 */
package com.garralin.landteam.auditlog.client.user;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface GiAuditlogUserProvider {
    String getUserId(HttpServletRequest request, HttpServletResponse response, Object handler);
}
