/*
 * Unauthenticated request holder passed from TokenToCodeEndpointFilter to
 * TokenToCodeAuthenticationProvider. The access token serves as credentials and the target client
 * id as principal. It has no authorities and is never marked authenticated here.
 */
package com.garralin.landteam.gas.oauth2.server.tokentocode;

import java.util.Collections;

import org.springframework.security.authentication.AbstractAuthenticationToken;

/**
 * 令牌换授权码请求: a user's access token and the client that is to get a code for the same user.
 */
public class TokenToCodeRequestAuthenticationToken extends AbstractAuthenticationToken {
    private static final long serialVersionUID = 1L;

    private final String accessToken;
    private final String clientId;

    public TokenToCodeRequestAuthenticationToken(String accessToken, String clientId) {
        // AbstractAuthenticationToken starts out unauthenticated, and this class never calls
        // setAuthenticated.
        super(Collections.emptyList());
        this.accessToken = accessToken;
        this.clientId = clientId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getClientId() {
        return clientId;
    }

    @Override
    public Object getCredentials() {
        // Either value is null when the request omitted that parameter.
        return accessToken;
    }

    @Override
    public Object getPrincipal() {
        return clientId;
    }
}
