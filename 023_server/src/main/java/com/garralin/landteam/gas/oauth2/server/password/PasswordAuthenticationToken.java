/*
 * Immutable carrier of a password grant request from PasswordAuthenticationConverter to
 * PasswordAuthenticationProvider. The grant type is PASSWORD, and the client principal and extra
 * parameters go to the parent class. The user name, the password, its type and the scope set are
 * held alongside them.
 */
package com.garralin.landteam.gas.oauth2.server.password;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.lang.Nullable;
import org.springframework.security.core.Authentication;
import org.springframework.security.oauth2.core.AuthorizationGrantType;
import org.springframework.security.oauth2.server.authorization.authentication.OAuth2AuthorizationGrantAuthenticationToken;

/**
 * 密码模式令牌请求: the user name, the one-time password (an SMS code or a QR key) and its type.
 */
public class PasswordAuthenticationToken extends OAuth2AuthorizationGrantAuthenticationToken {
    private static final long serialVersionUID = 1L;

    private final String username;
    /**
     * The password exactly as sent in the request, exposed by getPassword for the provider's
     * loadUser call.
     */
    private final String password;
    /**
     * Never blank when built by the converter, which defaults it to "sms".
     */
    private final String passwordType;
    private final Set<String> scopes;

    public PasswordAuthenticationToken(Authentication clientPrincipal, String username, String password, String passwordType,
                                       @Nullable Set<String> scopes, @Nullable Map<String, Object> additionalParameters) {
        super(AuthorizationGrantType.PASSWORD, clientPrincipal, additionalParameters);
        this.username = username;
        this.password = password;
        this.passwordType = passwordType;
        // A null argument becomes an empty unmodifiable set, and a given set is copied, so {read}
        // passed in stays {read} even if the caller then changes its own set.
        this.scopes = Collections.unmodifiableSet(scopes != null ? new HashSet<>(scopes) : Collections.emptySet());
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordType() {
        return passwordType;
    }

    public Set<String> getScopes() {
        return scopes;
    }
}
