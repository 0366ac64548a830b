/*
 * Handles OAuth2 token revocation requests. It checks that the requesting client is authenticated,
 * finds the stored authorization holding the presented token, and rejects the request if that
 * authorization belongs to another client. For the authorization-code grant, revocation goes
 * through the SSO revocation service, which ends the whole SSO session; for any other grant, only
 * the presented token is invalidated and saved. The result is a revocation token carrying that
 * token and the client principal.
 */
package com.garralin.landteam.gas.as.tools;

import com.garralin.landteam.gas.authentication.server.GasSsoRevocationService;
import com.gw.base.Gw;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.session.SessionRegistry;
import org.springframework.security.oauth2.core.AbstractOAuth2Token;
import org.springframework.security.oauth2.core.AuthorizationGrantType;
import org.springframework.security.oauth2.core.OAuth2AuthenticationException;
import org.springframework.security.oauth2.core.OAuth2ErrorCodes;
import org.springframework.security.oauth2.server.authorization.OAuth2Authorization;
import org.springframework.security.oauth2.server.authorization.OAuth2Authorization.Token;
import org.springframework.security.oauth2.server.authorization.OAuth2AuthorizationService;
import org.springframework.security.oauth2.server.authorization.authentication.OAuth2ClientAuthenticationToken;
import org.springframework.security.oauth2.server.authorization.authentication.OAuth2TokenRevocationAuthenticationToken;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClient;

public final class GasOAuth2TokenRevocationAuthenticationProvider implements AuthenticationProvider {
	/**
	 * Static handle to the most recently built instance; both constructors assign it.
	 */
	public static GasOAuth2TokenRevocationAuthenticationProvider self=null;
	private SessionRegistry sessionRegistry;

	public GasOAuth2TokenRevocationAuthenticationProvider(SessionRegistry sessionRegistry) {
		this.sessionRegistry = sessionRegistry;
		self = this;
	}
	
	public GasOAuth2TokenRevocationAuthenticationProvider() {
		
		self = this;
	}

	/**
	 * Looked up from the bean container on every call rather than held in a field.
	 */
	private OAuth2AuthorizationService getAuthorizationService() {
		return Gw.beans.getBean(OAuth2AuthorizationService.class);
	}

	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {

		OAuth2TokenRevocationAuthenticationToken tokenRevocationAuthentication = (OAuth2TokenRevocationAuthenticationToken) authentication;

		OAuth2ClientAuthenticationToken clientPrincipal = GasOAuth2AuthenticationProviderUtils
				.getAuthenticatedClientElseThrowInvalidClient(tokenRevocationAuthentication);
		RegisteredClient registeredClient = clientPrincipal.getRegisteredClient();

		String tokenString = tokenRevocationAuthentication.getToken();
		// A null token type makes the lookup match the value against any kind of token an
		// authorization holds.
		OAuth2Authorization authorization = getAuthorizationService().findByToken(tokenString, null);
		// An unknown token is not an error: it is logged and the incoming request is returned
		// unchanged.
		if (authorization == null) {			
			Gw.log.info("未找到需要注销的token:{}",tokenString);
			return tokenRevocationAuthentication;
		}

		if (!registeredClient.getId().equals(authorization.getRegisteredClientId())) {
			throw new OAuth2AuthenticationException(OAuth2ErrorCodes.INVALID_CLIENT);
		}
		
		Token<AbstractOAuth2Token> token = (Token<AbstractOAuth2Token>)(Token)authorization.getToken(tokenString);
		// Here the presented token string is handed to revocationByAccessToken; if no SSO id is
		// found for it, this branch revokes nothing.
		if(AuthorizationGrantType.AUTHORIZATION_CODE.equals(authorization.getAuthorizationGrantType())) {
			GasSsoRevocationService revocationService = Gw.beans.getBean(GasSsoRevocationService.class);
			revocationService.revocationByAccessToken(tokenString);
		}else {
			authorization = GasOAuth2AuthenticationProviderUtils.invalidate(authorization,token.getToken());
			getAuthorizationService().save(authorization);
		}

		// The token resolved before branching is reused here, so the response names the presented
		// token whichever path ran.
		return new OAuth2TokenRevocationAuthenticationToken(token.getToken(), clientPrincipal);
	}

	@Override
	public boolean supports(Class<?> authentication) {
		return OAuth2TokenRevocationAuthenticationToken.class.isAssignableFrom(authentication);
	}

}
