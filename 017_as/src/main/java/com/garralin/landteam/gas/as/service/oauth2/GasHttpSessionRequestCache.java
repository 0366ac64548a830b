/*
 * Extends Spring's session-backed saved-request cache so it can recover which OAuth2 client
 * started a login, by reading client_id from the request saved before authentication.
 */
package com.garralin.landteam.gas.as.service.oauth2;

import com.garralin.landteam.gas.authentication.server.GasRequestCache;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.web.savedrequest.HttpSessionRequestCache;
import org.springframework.security.web.savedrequest.SavedRequest;

public class GasHttpSessionRequestCache extends HttpSessionRequestCache implements GasRequestCache {

    @Override
    public String getAuthenticationClientId(HttpServletRequest currentRequest) {
        // Returns the id only when the saved request has exactly one client_id value. No values,
        // several values, or no saved request all give null.
        SavedRequest savedRequest = this.getRequest(currentRequest,null);
        if(savedRequest != null) {
            String[] ids = savedRequest.getParameterValues("client_id");
            if(ids != null && ids.length==1) {
                return ids[0];
            }
        }
        return null;
    }


}
