/*
 * Turns grant_type=password requests into a PasswordAuthenticationToken, and returns null for any
 * other grant. A non-blank username and password are required; without them it throws
 * invalid_request. The password type defaults to "sms", scope is split on spaces, and every other
 * parameter except grant_type, scope, username and password is kept as an additional parameter.
 * The client principal is read from SecurityContextHolder. The password itself is checked later by
 * PasswordAuthenticationProvider.
 */
package com.garralin.landteam.gas.oauth2.server.password;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.core.AuthorizationGrantType;
import org.springframework.security.oauth2.core.OAuth2AuthenticationException;
import org.springframework.security.oauth2.core.OAuth2Error;
import org.springframework.security.oauth2.core.OAuth2ErrorCodes;
import org.springframework.security.oauth2.core.endpoint.OAuth2ParameterNames;
import org.springframework.security.web.authentication.AuthenticationConverter;
import org.springframework.util.StringUtils;

/**
 * 密码模式: grant_type=password with username, password and password_type (sms by default; a QR
 * key type otherwise) becomes a {@link PasswordAuthenticationToken}.
 */
public final class PasswordAuthenticationConverter implements AuthenticationConverter {
    /**
     * Request parameter naming the kind of one-time password. Its value reaches
     * PasswordTypeUserDetailsService.loadUser unchanged.
     */
    public static final String PASSWORD_TYPE = "password_type";

    @Override
    public Authentication convert(HttpServletRequest request) {
        String grantType = request.getParameter(OAuth2ParameterNames.GRANT_TYPE);
        if (!AuthorizationGrantType.PASSWORD.getValue().equals(grantType)) {
            return null;
        }
        Authentication clientPrincipal = SecurityContextHolder.getContext().getAuthentication();

        String username = request.getParameter(OAuth2ParameterNames.USERNAME);
        String password = request.getParameter(OAuth2ParameterNames.PASSWORD);
        // hasText rejects null, empty and whitespace-only values, so a username of "  " fails
        // here.
        if (!StringUtils.hasText(username) || !StringUtils.hasText(password)) {
            throw new OAuth2AuthenticationException(new OAuth2Error(OAuth2ErrorCodes.INVALID_REQUEST, "username和password是必须的", null));
        }
        String passwordType = request.getParameter(PASSWORD_TYPE);
        if (!StringUtils.hasText(passwordType)) {
            // A missing or blank type becomes "sms". Any other non-blank value passes through as
            // given.
            passwordType = "sms";
        }
        String scope = request.getParameter(OAuth2ParameterNames.SCOPE);
        Set<String> requestedScopes = null;
        if (StringUtils.hasText(scope)) {
            // Duplicates collapse: "a b a" gives {a, b}.
            requestedScopes = new HashSet<>(Arrays.asList(StringUtils.delimitedListToStringArray(scope, " ")));
        }
        Map<String, Object> additionalParameters = new HashMap<>();
        request.getParameterMap().forEach((key, value) -> {
            // password_type is not in this list, so it also appears among the additional
            // parameters.
            if (!key.equals(OAuth2ParameterNames.GRANT_TYPE) && !key.equals(OAuth2ParameterNames.SCOPE)
                    && !key.equals(OAuth2ParameterNames.USERNAME) && !key.equals(OAuth2ParameterNames.PASSWORD)) {
                // Only the first value of a repeated parameter is stored.
                additionalParameters.put(key, value[0]);
            }
        });
        return new PasswordAuthenticationToken(clientPrincipal, username, password, passwordType, requestedScopes, additionalParameters);
    }
}
