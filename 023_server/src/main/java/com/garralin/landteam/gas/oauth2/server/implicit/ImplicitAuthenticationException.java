/*
 * Signals an OAuth2 authentication failure while optionally carrying the implicit-grant token that
 * was being processed, which callers can read back through the getter.
 */
package com.garralin.landteam.gas.oauth2.server.implicit;

import org.springframework.lang.Nullable;
import org.springframework.security.oauth2.core.OAuth2AuthenticationException;
import org.springframework.security.oauth2.core.OAuth2Error;

public class ImplicitAuthenticationException extends OAuth2AuthenticationException {

    private static final long serialVersionUID = 6505643389578885580L;
    /**
     * Stored as given by either constructor and may be null; it is final, so it cannot change
     * after construction.
     */
    private final ImplicitAuthenticationToken implicitAuthenticationToken;

    public ImplicitAuthenticationException(OAuth2Error error,
                                  @Nullable ImplicitAuthenticationToken implicitAuthenticationToken) {
        super(error);
        this.implicitAuthenticationToken = implicitAuthenticationToken;
    }

    public ImplicitAuthenticationException(OAuth2Error error,
                                  Throwable cause,
                                  @Nullable ImplicitAuthenticationToken implicitAuthenticationToken) {
        super(error, cause);
        this.implicitAuthenticationToken = implicitAuthenticationToken;
    }

    /**
     * Returns the token passed in, or null when none was.
     */
    @Nullable
    public ImplicitAuthenticationToken getAuthorizationImplicitAuthentication() {
        return this.implicitAuthenticationToken;
    }
}
