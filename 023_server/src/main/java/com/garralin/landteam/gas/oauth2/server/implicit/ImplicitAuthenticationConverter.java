/*
 * Turns a token-endpoint request whose grant_type is implicit into an ImplicitAuthenticationToken,
 * and returns null for any other grant so other converters can handle it. The client principal is
 * whatever the current SecurityContextHolder holds. The user comes from the SecurityContext stored
 * in the HTTP session. The scopes and the remaining parameters are read from the request. No check
 * is made here; ImplicitAuthenticationProvider validates the token this produces.
 */
package com.garralin.landteam.gas.oauth2.server.implicit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.core.endpoint.OAuth2ParameterNames;
import org.springframework.security.web.authentication.AuthenticationConverter;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.util.StringUtils;

/**
 * 简化模式: grant_type=implicit becomes an {@link ImplicitAuthenticationToken} for the user logged
 * in in the caller's browser session.
 */
public final class ImplicitAuthenticationConverter implements AuthenticationConverter {

    @Override
    public Authentication convert(HttpServletRequest request) {
        String grantType = request.getParameter(OAuth2ParameterNames.GRANT_TYPE);
        if (!ImplicitAuthenticationToken.IMPLICIT.getValue().equals(grantType)) {
            // By the AuthenticationConverter contract, null means this converter does not handle
            // the request.
            return null;
        }
        Authentication clientPrincipal = SecurityContextHolder.getContext().getAuthentication();

        Authentication userPrincipal = null;
        // getSession(false) never creates a session. With no session, or no SecurityContext stored
        // in it, userPrincipal stays null, and the provider then refuses with access_denied.
        HttpSession session = request.getSession(false);
        if (session != null) {
            Object context = session.getAttribute(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY);
            if (context instanceof SecurityContext) {
                userPrincipal = ((SecurityContext) context).getAuthentication();
            }
        }
        String scope = request.getParameter(OAuth2ParameterNames.SCOPE);
        Set<String> requestedScopes = null;
        if (StringUtils.hasText(scope)) {
            // The scope is split on single spaces and duplicates collapse in the set: "read read
            // write" gives {read, write}.
            requestedScopes = new HashSet<>(Arrays.asList(StringUtils.delimitedListToStringArray(scope, " ")));
        }
        Map<String, Object> additionalParameters = new HashMap<>();
        request.getParameterMap().forEach((key, value) -> {
            if (!key.equals(OAuth2ParameterNames.GRANT_TYPE) && !key.equals(OAuth2ParameterNames.SCOPE)) {
                // Only the first value of a repeated parameter is kept: state=a&state=b stores
                // "a".
                additionalParameters.put(key, value[0]);
            }
        });
        return new ImplicitAuthenticationToken(clientPrincipal, userPrincipal, requestedScopes, additionalParameters);
    }
}
