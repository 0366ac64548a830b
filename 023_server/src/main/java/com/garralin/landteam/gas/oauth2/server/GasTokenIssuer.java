/*
 * Token issuing shared by the user-grant providers. A provider first calls
 * getAuthenticatedClientElseThrowInvalidClient to get the client, then calls issue. issue builds
 * one token context and one authorization, generates an access token and, when allowed, a refresh
 * token, saves the authorization and returns the access-token result.
 */
package com.garralin.landteam.gas.oauth2.server;

import java.security.Principal;
import java.util.Set;

import org.springframework.security.core.Authentication;
import org.springframework.security.oauth2.core.AuthorizationGrantType;
import org.springframework.security.oauth2.core.ClaimAccessor;
import org.springframework.security.oauth2.core.ClientAuthenticationMethod;
import org.springframework.security.oauth2.core.OAuth2AccessToken;
import org.springframework.security.oauth2.core.OAuth2AuthenticationException;
import org.springframework.security.oauth2.core.OAuth2Error;
import org.springframework.security.oauth2.core.OAuth2ErrorCodes;
import org.springframework.security.oauth2.core.OAuth2RefreshToken;
import org.springframework.security.oauth2.core.OAuth2Token;
import org.springframework.security.oauth2.server.authorization.OAuth2Authorization;
import org.springframework.security.oauth2.server.authorization.OAuth2AuthorizationService;
import org.springframework.security.oauth2.core.OAuth2TokenType;
import org.springframework.security.oauth2.server.authorization.authentication.OAuth2AccessTokenAuthenticationToken;
import org.springframework.security.oauth2.server.authorization.authentication.OAuth2ClientAuthenticationToken;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClient;
import org.springframework.security.oauth2.server.authorization.context.ProviderContextHolder;
import org.springframework.security.oauth2.server.authorization.token.DefaultOAuth2TokenContext;
import org.springframework.security.oauth2.server.authorization.OAuth2TokenContext;
import org.springframework.security.oauth2.server.authorization.token.OAuth2TokenGenerator;

/**
 * Issues the tokens of a user grant at the token endpoint (password, implicit), as the library's
 * own providers do for theirs: an access token, a refresh token when asked and the client may
 * refresh, all kept in one saved authorization.
 */
public final class GasTokenIssuer {

    /**
     * Holds static helpers only, so it cannot be instantiated.
     */
    private GasTokenIssuer() {
    }

    /**
     * Accepts only an Authentication whose principal is an authenticated
     * OAuth2ClientAuthenticationToken. A null principal, a principal of another type, or an
     * unauthenticated client token each throw invalid_client.
     */
    public static OAuth2ClientAuthenticationToken getAuthenticatedClientElseThrowInvalidClient(Authentication authentication) {
        OAuth2ClientAuthenticationToken clientPrincipal = null;
        if (authentication.getPrincipal() != null && OAuth2ClientAuthenticationToken.class.isAssignableFrom(authentication.getPrincipal().getClass())) {
            clientPrincipal = (OAuth2ClientAuthenticationToken) authentication.getPrincipal();
        }
        if (clientPrincipal != null && clientPrincipal.isAuthenticated()) {
            return clientPrincipal;
        }
        throw new OAuth2AuthenticationException(OAuth2ErrorCodes.INVALID_CLIENT);
    }

    /**
     * withRefreshToken is only the caller's request; the client must still allow refresh. grant is
     * the incoming grant Authentication handed to the token generator. userPrincipal is the
     * authenticated user, and its name becomes the authorization's principal name.
     */
    public static OAuth2AccessTokenAuthenticationToken issue(OAuth2ClientAuthenticationToken clientPrincipal, Authentication userPrincipal,
                                                             Set<String> authorizedScopes, AuthorizationGrantType grantType, Authentication grant,
                                                             boolean withRefreshToken, OAuth2TokenGenerator<? extends OAuth2Token> tokenGenerator,
                                                             OAuth2AuthorizationService authorizationService) {
        RegisteredClient registeredClient = clientPrincipal.getRegisteredClient();
        // One builder serves both tokens; only tokenType changes between the access and refresh
        // builds, so both see the same client, user, scopes and grant.
        DefaultOAuth2TokenContext.Builder tokenContextBuilder = DefaultOAuth2TokenContext.builder()
                .registeredClient(registeredClient)
                .principal(userPrincipal)
                .providerContext(ProviderContextHolder.getProviderContext())
                .authorizedScopes(authorizedScopes)
                .authorizationGrantType(grantType)
                .authorizationGrant(grant);
        // Stores the user Authentication under the Principal class name and the scopes under the
        // authorized-scope attribute, the same keys the library's own providers use.
        OAuth2Authorization.Builder authorizationBuilder = OAuth2Authorization.withRegisteredClient(registeredClient)
                .principalName(userPrincipal.getName())
                .authorizationGrantType(grantType)
                .attribute(OAuth2Authorization.AUTHORIZED_SCOPE_ATTRIBUTE_NAME, authorizedScopes)
                .attribute(Principal.class.getName(), userPrincipal);

        OAuth2TokenContext tokenContext = tokenContextBuilder.tokenType(OAuth2TokenType.ACCESS_TOKEN).build();
        OAuth2Token generatedAccessToken = tokenGenerator.generate(tokenContext);
        // A null result from the generator ends the request with server_error.
        if (generatedAccessToken == null) {
            throw new OAuth2AuthenticationException(new OAuth2Error(OAuth2ErrorCodes.SERVER_ERROR,
                    "The token generator failed to generate the access token.", null));
        }
        // Rewrapped as a Bearer token with the generated value and times, carrying the scopes from
        // the context, which are the authorizedScopes passed in.
        OAuth2AccessToken accessToken = new OAuth2AccessToken(OAuth2AccessToken.TokenType.BEARER,
                generatedAccessToken.getTokenValue(), generatedAccessToken.getIssuedAt(),
                generatedAccessToken.getExpiresAt(), tokenContext.getAuthorizedScopes());
        // Tokens that carry claims, such as a generated JWT, keep those claims in the token
        // metadata; other tokens are stored on their own.
        if (generatedAccessToken instanceof ClaimAccessor) {
            authorizationBuilder.token(accessToken, (metadata) ->
                    metadata.put(OAuth2Authorization.Token.CLAIMS_METADATA_NAME, ((ClaimAccessor) generatedAccessToken).getClaims()));
        } else {
            authorizationBuilder.accessToken(accessToken);
        }

        OAuth2RefreshToken refreshToken = null;
        // A refresh token needs all three conditions: the caller asked for one, the client has the
        // refresh_token grant type, and the client did not authenticate with method none. Example:
        // a public client using none gets only an access token, even with withRefreshToken true.
        if (withRefreshToken && registeredClient.getAuthorizationGrantTypes().contains(AuthorizationGrantType.REFRESH_TOKEN)
                && !ClientAuthenticationMethod.NONE.equals(clientPrincipal.getClientAuthenticationMethod())) {
            tokenContext = tokenContextBuilder.tokenType(OAuth2TokenType.REFRESH_TOKEN).build();
            OAuth2Token generatedRefreshToken = tokenGenerator.generate(tokenContext);
            // The instanceof test also rejects null, so a missing or wrongly typed result gives
            // server_error.
            if (!(generatedRefreshToken instanceof OAuth2RefreshToken)) {
                throw new OAuth2AuthenticationException(new OAuth2Error(OAuth2ErrorCodes.SERVER_ERROR,
                        "The token generator failed to generate the refresh token.", null));
            }
            refreshToken = (OAuth2RefreshToken) generatedRefreshToken;
            authorizationBuilder.refreshToken(refreshToken);
        }

        // Saved before returning, so the issued tokens can later be found through the
        // authorization service.
        authorizationService.save(authorizationBuilder.build());
        // refreshToken stays null when none was issued.
        return new OAuth2AccessTokenAuthenticationToken(registeredClient, clientPrincipal, accessToken, refreshToken);
    }
}
