/*
 * Offers two static helpers for authentication providers. One takes the client authentication out
 * of a request's principal and rejects anything else, and the other returns a rebuilt
 * authorization with a token flagged invalidated. Neither changes its input; the invalidate helper
 * returns a new authorization that the caller has to store.
 */
package com.garralin.landteam.gas.as.tools;

import org.springframework.security.core.Authentication;
import org.springframework.security.oauth2.core.AbstractOAuth2Token;
import org.springframework.security.oauth2.core.OAuth2AuthenticationException;
import org.springframework.security.oauth2.core.OAuth2ErrorCodes;
import org.springframework.security.oauth2.core.OAuth2RefreshToken;
import org.springframework.security.oauth2.server.authorization.OAuth2Authorization;
import org.springframework.security.oauth2.core.OAuth2AuthorizationCode;
import org.springframework.security.oauth2.server.authorization.authentication.OAuth2ClientAuthenticationToken;

/**
 * The library's provider helpers (package-private there): the authenticated client of a request,
 * and an authorization with a token marked invalidated.
 */
public final class GasOAuth2AuthenticationProviderUtils {

	private GasOAuth2AuthenticationProviderUtils() {
	}

	/**
	 * The principal must be an OAuth2ClientAuthenticationToken and must be authenticated. Any
	 * other principal, or an unauthenticated client, raises INVALID_CLIENT.
	 */
	public static OAuth2ClientAuthenticationToken getAuthenticatedClientElseThrowInvalidClient(Authentication authentication) {
		OAuth2ClientAuthenticationToken clientPrincipal = null;
		if (OAuth2ClientAuthenticationToken.class.isAssignableFrom(authentication.getPrincipal().getClass())) {
			clientPrincipal = (OAuth2ClientAuthenticationToken) authentication.getPrincipal();
		}
		if (clientPrincipal != null && clientPrincipal.isAuthenticated()) {
			return clientPrincipal;
		}
		throw new OAuth2AuthenticationException(OAuth2ErrorCodes.INVALID_CLIENT);
	}

	/**
	 * Marks the token invalidated; a refresh token takes the access token and an unused code with it.
	 */
	public static <T extends AbstractOAuth2Token> OAuth2Authorization invalidate(OAuth2Authorization authorization, T token) {
		// The builder starts from a copy of the authorization, so the original is left unchanged
		// and only the returned one carries the flag.
		OAuth2Authorization.Builder authorizationBuilder = OAuth2Authorization.from(authorization)
				.token(token, (metadata) -> metadata.put(OAuth2Authorization.Token.INVALIDATED_METADATA_NAME, true));
		// Invalidating a refresh token also invalidates the access token of the same
		// authorization.
		if (OAuth2RefreshToken.class.isAssignableFrom(token.getClass())) {
			authorizationBuilder.token(authorization.getAccessToken().getToken(),
					(metadata) -> metadata.put(OAuth2Authorization.Token.INVALIDATED_METADATA_NAME, true));
			OAuth2Authorization.Token<OAuth2AuthorizationCode> authorizationCode = authorization.getToken(OAuth2AuthorizationCode.class);
			// The code is re-marked only while it is still valid, so a code that was already used
			// keeps its existing metadata.
			if (authorizationCode != null && !authorizationCode.isInvalidated()) {
				authorizationBuilder.token(authorizationCode.getToken(),
						(metadata) -> metadata.put(OAuth2Authorization.Token.INVALIDATED_METADATA_NAME, true));
			}
		}
		return authorizationBuilder.build();
	}
}
