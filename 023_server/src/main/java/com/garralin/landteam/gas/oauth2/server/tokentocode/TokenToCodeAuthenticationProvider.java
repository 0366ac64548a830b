/*
 * Exchanges a live access token for a new authorization code issued to another client. The access
 * token is looked up in OAuth2AuthorizationService and must be active and carry a stored Principal
 * attribute. The target client must exist and allow the authorization_code grant. A new
 * OAuth2Authorization for the target client is then built and saved, holding the code, the
 * source's principal name and Principal, and the access token's scopes. A TokenToCode record
 * linking the access token to the code is saved through TokenToCodeService. The code value and its
 * expiry are returned as a TokenToCodeAuthenticationToken.
 */
package com.garralin.landteam.gas.oauth2.server.tokentocode;

import java.security.Principal;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Date;
import java.util.Set;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.crypto.keygen.Base64StringKeyGenerator;
import org.springframework.security.crypto.keygen.StringKeyGenerator;
import org.springframework.security.oauth2.core.AuthorizationGrantType;
import org.springframework.security.oauth2.core.OAuth2AccessToken;
import org.springframework.security.oauth2.core.OAuth2AuthenticationException;
import org.springframework.security.oauth2.core.OAuth2AuthorizationCode;
import org.springframework.security.oauth2.core.OAuth2ErrorCodes;
import org.springframework.security.oauth2.core.OAuth2TokenType;
import org.springframework.security.oauth2.core.endpoint.OAuth2AuthorizationRequest;
import org.springframework.security.oauth2.server.authorization.OAuth2Authorization;
import org.springframework.security.oauth2.server.authorization.OAuth2AuthorizationService;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClient;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClientRepository;
import org.springframework.security.oauth2.server.authorization.config.ProviderSettings;

/**
 * 令牌换授权码: for the user of a live access token, issues an authorization code to another
 * client of the authorization-code grant, which that client redeems at the token endpoint as usual.
 */
public class TokenToCodeAuthenticationProvider implements AuthenticationProvider {
    /**
     * 96 random bytes, URL-safe base64 without padding, give a 128-character code (96 × 4 / 3).
     */
    private final StringKeyGenerator codeGenerator = new Base64StringKeyGenerator(Base64.getUrlEncoder().withoutPadding(), 96);
    private final OAuth2AuthorizationService authorizationService;
    private final RegisteredClientRepository registeredClientRepository;
    private final TokenToCodeService tokenToCodeService;
    private final ProviderSettings providerSettings;

    public TokenToCodeAuthenticationProvider(OAuth2AuthorizationService authorizationService, RegisteredClientRepository registeredClientRepository,
                                             TokenToCodeService tokenToCodeService, ProviderSettings providerSettings) {
        this.authorizationService = authorizationService;
        this.registeredClientRepository = registeredClientRepository;
        this.tokenToCodeService = tokenToCodeService;
        this.providerSettings = providerSettings;
    }

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        TokenToCodeRequestAuthenticationToken request = (TokenToCodeRequestAuthenticationToken) authentication;
        // The value is searched only as an access token, so a refresh token or code value finds no
        // authorization here.
        OAuth2Authorization source = authorizationService.findByToken(request.getAccessToken(), OAuth2TokenType.ACCESS_TOKEN);
        // isActive is false for an expired or invalidated token. The Principal attribute is
        // required because it is copied into the new authorization.
        if (source == null || source.getAccessToken() == null || !source.getAccessToken().isActive()
                || source.getAttribute(Principal.class.getName()) == null) {
            throw new OAuth2AuthenticationException(OAuth2ErrorCodes.INVALID_TOKEN);
        }
        // A null client_id goes straight to invalid_client without a repository lookup.
        RegisteredClient target = request.getClientId() == null ? null : registeredClientRepository.findByClientId(request.getClientId());
        if (target == null) {
            throw new OAuth2AuthenticationException(OAuth2ErrorCodes.INVALID_CLIENT);
        }
        // The target client must allow the authorization_code grant, since it redeems the code
        // through that grant.
        if (!target.getAuthorizationGrantTypes().contains(AuthorizationGrantType.AUTHORIZATION_CODE)) {
            throw new OAuth2AuthenticationException(OAuth2ErrorCodes.UNAUTHORIZED_CLIENT);
        }
        OAuth2AccessToken sourceToken = source.getAccessToken().getToken();
        // The code carries exactly the source token's scopes: an access token with {read} yields a
        // code authorized for {read}.
        Set<String> scopes = sourceToken.getScopes();
        // The authorization URI is the issuer plus the authorization endpoint path, and no
        // redirect URI or state is set. The request is stored below as the
        // OAuth2AuthorizationRequest attribute, which the authorization-code grant reads at
        // redemption.
        OAuth2AuthorizationRequest authorizationRequest = OAuth2AuthorizationRequest.authorizationCode()
                .authorizationUri(providerSettings.getIssuer() + providerSettings.getAuthorizationEndpoint())
                .clientId(target.getClientId())
                .scopes(scopes)
                .build();
        Instant issuedAt = Instant.now();
        // The code expires five minutes after issue: issued at 10:00:00, it expires at 10:05:00.
        OAuth2AuthorizationCode code = new OAuth2AuthorizationCode(codeGenerator.generateKey(), issuedAt, issuedAt.plus(5, ChronoUnit.MINUTES));
        OAuth2Authorization authorization = OAuth2Authorization.withRegisteredClient(target)
                .principalName(source.getPrincipalName())
                .authorizationGrantType(AuthorizationGrantType.AUTHORIZATION_CODE)
                .attribute(OAuth2AuthorizationRequest.class.getName(), authorizationRequest)
                .attribute(Principal.class.getName(), source.getAttribute(Principal.class.getName()))
                .attribute(OAuth2Authorization.AUTHORIZED_SCOPE_ATTRIBUTE_NAME, scopes)
                .token(code)
                .build();
        // Saved before the TokenToCode record, so the code can be redeemed even if the record save
        // below then throws.
        authorizationService.save(authorization);

        // If no client is found by the stored registered-client id, the record keeps that id in
        // place of a client id.
        RegisteredClient sourceClient = registeredClientRepository.findById(source.getRegisteredClientId());
        tokenToCodeService.save(TokenToCode.emptyObj()
                .setAccessTokenValue(sourceToken.getTokenValue())
                .setAuthorizationCodeValue(code.getTokenValue())
                .setGrantType(AuthorizationGrantType.AUTHORIZATION_CODE.getValue())
                .setPrincipalName(source.getPrincipalName())
                .setSourceClientId(sourceClient == null ? source.getRegisteredClientId() : sourceClient.getClientId())
                .setAuthorizationCodeExpiresAt(code.getExpiresAt())
                .setTimeCreate(new Date()));
        // The filter turns this expiry into the remaining seconds it sends back.
        return new TokenToCodeAuthenticationToken(code.getTokenValue(), code.getExpiresAt());
    }

    @Override
    public boolean supports(Class<?> authentication) {
        return TokenToCodeRequestAuthenticationToken.class.isAssignableFrom(authentication);
    }
}
