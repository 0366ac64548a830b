/*
 * Checks an ImplicitAuthenticationToken in a fixed order: an authenticated client, the implicit
 * grant allowed for that client, a logged-in user, and requested scopes within the client's
 * scopes. The first failure throws ImplicitAuthenticationException with the OAuth2 error and the
 * request token. When every check passes, GasTokenIssuer.issue builds the result from the client,
 * the user and the authorized scopes. This class passes false as issue's flag, where
 * PasswordAuthenticationProvider passes true.
 */
package com.garralin.landteam.gas.oauth2.server.implicit;

import com.garralin.landteam.gas.oauth2.server.GasTokenIssuer;

import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.oauth2.core.OAuth2Error;
import org.springframework.security.oauth2.core.OAuth2ErrorCodes;
import org.springframework.security.oauth2.core.OAuth2Token;
import org.springframework.security.oauth2.server.authorization.OAuth2AuthorizationService;
import org.springframework.security.oauth2.server.authorization.authentication.OAuth2ClientAuthenticationToken;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClient;
import org.springframework.security.oauth2.server.authorization.token.OAuth2TokenGenerator;
import org.springframework.util.CollectionUtils;

/**
 * 简化模式: issues an access token (no refresh token) for the logged-in user to a client allowed
 * the implicit grant.
 */
public final class ImplicitAuthenticationProvider implements AuthenticationProvider {
    /**
     * Used here only as an argument to GasTokenIssuer.issue.
     */
    private final OAuth2AuthorizationService authorizationService;
    private final OAuth2TokenGenerator<? extends OAuth2Token> tokenGenerator;

    public ImplicitAuthenticationProvider(OAuth2AuthorizationService authorizationService,
                                          OAuth2TokenGenerator<? extends OAuth2Token> tokenGenerator) {
        this.authorizationService = authorizationService;
        this.tokenGenerator = tokenGenerator;
    }

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        ImplicitAuthenticationToken implicitAuthentication = (ImplicitAuthenticationToken) authentication;
        OAuth2ClientAuthenticationToken clientPrincipal = GasTokenIssuer.getAuthenticatedClientElseThrowInvalidClient(implicitAuthentication);
        RegisteredClient registeredClient = clientPrincipal.getRegisteredClient();
        // A client that authenticated but is registered without the implicit grant type is refused
        // with unauthorized_client.
        if (!registeredClient.getAuthorizationGrantTypes().contains(ImplicitAuthenticationToken.IMPLICIT)) {
            throw new ImplicitAuthenticationException(new OAuth2Error(OAuth2ErrorCodes.UNAUTHORIZED_CLIENT), implicitAuthentication);
        }
        Authentication userPrincipal = implicitAuthentication.getUserPrincipal();
        // A user principal whose isAuthenticated() is false is refused in the same way as a
        // missing one.
        if (userPrincipal == null || !userPrincipal.isAuthenticated()) {
            throw new ImplicitAuthenticationException(new OAuth2Error(OAuth2ErrorCodes.ACCESS_DENIED, "用户未登录", null), implicitAuthentication);
        }
        // With no requested scope, every scope registered for the client is granted.
        Set<String> authorizedScopes = registeredClient.getScopes();
        if (!CollectionUtils.isEmpty(implicitAuthentication.getScopes())) {
            // If the client has {read, write}, a request for "read" gets {read}, while "read
            // admin" fails with invalid_scope.
            if (!registeredClient.getScopes().containsAll(implicitAuthentication.getScopes())) {
                throw new ImplicitAuthenticationException(new OAuth2Error(OAuth2ErrorCodes.INVALID_SCOPE), implicitAuthentication);
            }
            // The requested scopes, not the client's full set, become the authorized scopes once
            // they pass the subset check.
            authorizedScopes = new LinkedHashSet<>(implicitAuthentication.getScopes());
        }
        return GasTokenIssuer.issue(clientPrincipal, userPrincipal, authorizedScopes, ImplicitAuthenticationToken.IMPLICIT,
                implicitAuthentication, false, tokenGenerator, authorizationService);
    }

    @Override
    public boolean supports(Class<?> authentication) {
        // Only tokens of this type or a subclass reach authenticate, so the cast at its start
        // holds.
        return ImplicitAuthenticationToken.class.isAssignableFrom(authentication);
    }
}
