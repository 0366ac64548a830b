/*
 * Ends a single sign-on session by treating the ssoId as a session id in the SessionRegistry,
 * expiring that session, and reporting whose session it was.
 */
package com.garralin.landteam.gas.as.service.oauth2;

import com.garralin.landteam.gas.authentication.server.GasSsoSessionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.session.SessionInformation;
import org.springframework.security.core.session.SessionRegistry;
import org.springframework.stereotype.Service;

/**
 * 单点登出: expires the browser session whose id is the ssoId, so its next request is logged out.
 */
@Service
public class GasSsoSessionServiceImpl implements GasSsoSessionService {

    @Autowired
    private SessionRegistry sessionRegistry;

    @Override
    public String invalidateBySsoId(String ssoId) {
        // An id the registry does not know, including one already removed, returns null without
        // doing anything.
        SessionInformation info = sessionRegistry.getSessionInformation(ssoId);
        if (info == null) {
            return null;
        }
        // The session is only marked expired here. The logout takes effect when that session next
        // makes a request.
        info.expireNow();
        Object principal = info.getPrincipal();
        // Returns the principal's string form for the caller, or null if the registry entry holds
        // no principal.
        return principal == null ? null : String.valueOf(principal);
    }
}
