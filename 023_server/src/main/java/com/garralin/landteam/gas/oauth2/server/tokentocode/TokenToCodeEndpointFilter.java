/*
 * Serves the token-to-code endpoint. Requests matched by endpointMatcher are answered here and
 * never continue down the chain; all others pass through untouched. For a matched request it reads
 * the access_token and client_id parameters and calls
 * TokenToCodeAuthenticationProvider.authenticate directly. It writes JSON holding code and
 * expires_in, or sets status 400 and writes the error code when an OAuth2AuthenticationException
 * is thrown.
 */
package com.garralin.landteam.gas.oauth2.server.tokentocode;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.MediaType;
import org.springframework.security.oauth2.core.OAuth2AuthenticationException;
import org.springframework.security.oauth2.core.endpoint.OAuth2ParameterNames;
import org.springframework.security.web.util.matcher.RequestMatcher;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * POST /oauth2/tokentocode (access_token, client_id): answers {code, expires_at} or, when refused,
 * 400 with the OAuth2 error.
 */
public class TokenToCodeEndpointFilter extends OncePerRequestFilter {
    /**
     * A single ObjectMapper shared across requests; Jackson mappers can be reused for writing once
     * configured.
     */
    private static final ObjectMapper JSON = new ObjectMapper();
    private final TokenToCodeAuthenticationProvider provider;
    private final RequestMatcher endpointMatcher;

    public TokenToCodeEndpointFilter(TokenToCodeAuthenticationProvider provider, RequestMatcher endpointMatcher) {
        this.provider = provider;
        this.endpointMatcher = endpointMatcher;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        // Non-matching requests go on down the chain and receive nothing from this filter.
        if (!endpointMatcher.matches(request)) {
            filterChain.doFilter(request, response);
            return;
        }
        // LinkedHashMap keeps insertion order, so the JSON lists code before expires_in.
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            TokenToCodeAuthenticationToken result = (TokenToCodeAuthenticationToken) provider.authenticate(new TokenToCodeRequestAuthenticationToken(
                    request.getParameter(OAuth2ParameterNames.ACCESS_TOKEN), request.getParameter(OAuth2ParameterNames.CLIENT_ID)));
            body.put(OAuth2ParameterNames.CODE, result.getCode());
            // Remaining lifetime in whole seconds: an expiry at epoch second 1300 with now at 1000
            // gives 300.
            body.put(OAuth2ParameterNames.EXPIRES_IN, result.getAuthorizationCodeExpiresAt().getEpochSecond() - java.time.Instant.now().getEpochSecond());
        } catch (OAuth2AuthenticationException ex) {
            // Only OAuth2AuthenticationException is turned into a 400; any other exception
            // propagates out of the filter. Success keeps the default status.
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            // Only the error code is sent, with no description.
            body.put(OAuth2ParameterNames.ERROR, ex.getError().getErrorCode());
        }
        // Both outcomes reach this point, so every matched request gets a JSON body.
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        JSON.writeValue(response.getOutputStream(), body);
    }
}
