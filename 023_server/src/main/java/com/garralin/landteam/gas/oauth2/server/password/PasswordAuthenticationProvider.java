/*
 * Checks a PasswordAuthenticationToken in order: an authenticated client, the password grant
 * allowed for that client, and requested scopes within the client's scopes. Only then is the user
 * loaded through passwordTypeUserDetailsService.loadUser with the username, the password and its
 * type, so scope errors stop a request before any password lookup. The loaded GasUserDetails is
 * wrapped as an authenticated UsernamePasswordAuthenticationToken. GasTokenIssuer.issue then
 * builds the result with the flag true, where the implicit provider passes false.
 */
package com.garralin.landteam.gas.oauth2.server.password;

import com.garralin.landteam.gas.oauth2.server.GasTokenIssuer;
import com.garralin.landteam.gas.servface.user.GasUserDetails;

import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.oauth2.core.AuthorizationGrantType;
import org.springframework.security.oauth2.core.OAuth2AuthenticationException;
import org.springframework.security.oauth2.core.OAuth2ErrorCodes;
import org.springframework.security.oauth2.core.OAuth2Token;
import org.springframework.security.oauth2.server.authorization.OAuth2AuthorizationService;
import org.springframework.security.oauth2.server.authorization.authentication.OAuth2ClientAuthenticationToken;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClient;
import org.springframework.security.oauth2.server.authorization.token.OAuth2TokenGenerator;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

/**
 * 密码模式: checks the one-time password of its type through {@link PasswordTypeUserDetailsService}
 * and issues the user's tokens to the authenticated client.
 */
public final class PasswordAuthenticationProvider implements AuthenticationProvider {
    private final AuthenticationManager authenticationManager;
    private final OAuth2AuthorizationService authorizationService;
    private final OAuth2TokenGenerator<? extends OAuth2Token> tokenGenerator;
    private final PasswordTypeUserDetailsService passwordTypeUserDetailsService;

    public PasswordAuthenticationProvider(AuthenticationManager authenticationManager, OAuth2AuthorizationService authorizationService,
                                          OAuth2TokenGenerator<? extends OAuth2Token> tokenGenerator,
                                          PasswordTypeUserDetailsService passwordTypeUserDetailsService) {
        // A null authorizationService, tokenGenerator or passwordTypeUserDetailsService fails
        // construction with IllegalArgumentException.
        Assert.notNull(authorizationService, "authorizationService cannot be null");
        Assert.notNull(tokenGenerator, "tokenGenerator cannot be null");
        Assert.notNull(passwordTypeUserDetailsService, "passwordTypeUserDetailsService cannot be null");
        this.authenticationManager = authenticationManager;
        this.authorizationService = authorizationService;
        this.tokenGenerator = tokenGenerator;
        this.passwordTypeUserDetailsService = passwordTypeUserDetailsService;
    }

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        PasswordAuthenticationToken passwordAuthentication = (PasswordAuthenticationToken) authentication;
        OAuth2ClientAuthenticationToken clientPrincipal = GasTokenIssuer.getAuthenticatedClientElseThrowInvalidClient(passwordAuthentication);
        RegisteredClient registeredClient = clientPrincipal.getRegisteredClient();
        // A client registered without the password grant gets unauthorized_client even though it
        // authenticated.
        if (!registeredClient.getAuthorizationGrantTypes().contains(AuthorizationGrantType.PASSWORD)) {
            throw new OAuth2AuthenticationException(OAuth2ErrorCodes.UNAUTHORIZED_CLIENT);
        }
        // With no requested scope, every scope registered for the client is granted.
        Set<String> authorizedScopes = registeredClient.getScopes();
        if (!CollectionUtils.isEmpty(passwordAuthentication.getScopes())) {
            for (String requestedScope : passwordAuthentication.getScopes()) {
                // The first unregistered scope aborts the request: with client scopes {openid,
                // profile}, "openid email" fails on email with invalid_scope.
                if (!registeredClient.getScopes().contains(requestedScope)) {
                    throw new OAuth2AuthenticationException(OAuth2ErrorCodes.INVALID_SCOPE);
                }
            }
            authorizedScopes = new LinkedHashSet<>(passwordAuthentication.getScopes());
        }

        // The password is checked only inside loadUser. This method compares nothing itself and
        // uses whatever user loadUser returns.
        GasUserDetails user = passwordTypeUserDetailsService.loadUser(passwordAuthentication.getUsername(),
                passwordAuthentication.getPassword(), passwordAuthentication.getPasswordType());
        // The three-argument constructor marks the token as authenticated. The credentials are
        // null, so the password is not carried on the principal handed to the issuer.
        UsernamePasswordAuthenticationToken userPrincipal = new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities());

        // Unlike the implicit provider, this passes true as issue's flag.
        return GasTokenIssuer.issue(clientPrincipal, userPrincipal, authorizedScopes, AuthorizationGrantType.PASSWORD,
                passwordAuthentication, true, tokenGenerator, authorizationService);
    }

    @Override
    public boolean supports(Class<?> authentication) {
        // Restricts authenticate to PasswordAuthenticationToken and its subclasses, which makes
        // the cast there valid.
        return PasswordAuthenticationToken.class.isAssignableFrom(authentication);
    }
}
