/*
 * Reads the audit user id from the OAuth2 user info kept in the HTTP session, and returns null
 * when there is no session or no such attribute.
 */
package com.garralin.landteam.auditlog.client.user;

import com.garralin.landteam.gac.oauth2.mini.sub.GacOauth2UserInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class GwAuditlogHoldUserProvider implements GiAuditlogUserProvider {
    @Override
    public String getUserId(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Passing false means a lookup never creates a new session.
        HttpSession session = request.getSession(false);
        if (session != null) {
            // The attribute key is the simple name of the user info class.
            GacOauth2UserInfo userInfo = (GacOauth2UserInfo) session.getAttribute(GacOauth2UserInfo.class.getSimpleName());
            if (userInfo != null) {
                return userInfo.getUserId();
            }
        }
        return null;
    }
}
