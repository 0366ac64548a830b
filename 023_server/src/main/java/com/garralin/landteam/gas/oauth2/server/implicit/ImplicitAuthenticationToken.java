/*
 * Immutable carrier of an implicit grant request from ImplicitAuthenticationConverter to
 * ImplicitAuthenticationProvider. The grant type is fixed to IMPLICIT, and the client principal
 * and extra parameters go to the parent class. The optional user principal and a scope set are
 * held alongside them.
 */
package com.garralin.landteam.gas.oauth2.server.implicit;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.lang.Nullable;
import org.springframework.security.core.Authentication;
import org.springframework.security.oauth2.core.AuthorizationGrantType;
import org.springframework.security.oauth2.server.authorization.authentication.OAuth2AuthorizationGrantAuthenticationToken;

/**
 * 简化模式令牌请求: the authenticated client, the user logged in in the browser session (null when
 * none) and the scopes asked for.
 */
public class ImplicitAuthenticationToken extends OAuth2AuthorizationGrantAuthenticationToken {
    private static final long serialVersionUID = 1L;
    /**
     * One shared value: the converter matches grant_type against it, and the provider looks for it
     * among the client's grant types and passes it to the issuer.
     */
    public static final AuthorizationGrantType IMPLICIT = new AuthorizationGrantType("implicit");

    private final Authentication userPrincipal;
    private final Set<String> scopes;

    public ImplicitAuthenticationToken(Authentication clientPrincipal, @Nullable Authentication userPrincipal,
                                       @Nullable Set<String> scopes, @Nullable Map<String, Object> additionalParameters) {
        super(IMPLICIT, clientPrincipal, additionalParameters);
        this.userPrincipal = userPrincipal;
        // Copying first means later changes to the caller's set do not show here. Null becomes an
        // empty set, so getScopes never returns null, and the provider's isEmpty check reads that
        // as "all client scopes".
        this.scopes = Collections.unmodifiableSet(scopes != null ? new HashSet<>(scopes) : Collections.emptySet());
    }

    @Nullable
    public Authentication getUserPrincipal() {
        // Null when the converter found no session or no stored security context.
        return userPrincipal;
    }

    public Set<String> getScopes() {
        return scopes;
    }
}
