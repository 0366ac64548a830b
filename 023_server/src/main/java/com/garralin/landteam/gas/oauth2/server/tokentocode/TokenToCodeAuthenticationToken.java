/*
 * Authentication result carrying an issued authorization code and its expiry. Both principal and
 * credentials are empty strings, and the main constructor marks it authenticated with no
 * authorities.
 */
package com.garralin.landteam.gas.oauth2.server.tokentocode;

import java.time.Instant;
import java.util.Collection;
import java.util.Collections;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

public class TokenToCodeAuthenticationToken extends AbstractAuthenticationToken {

    private String code;
    private Instant authorizationCodeExpiresAt;

    public TokenToCodeAuthenticationToken(String code, Instant authorizationCodeExpiresAt){
        super(Collections.EMPTY_LIST);
        this.code = code;
        this.authorizationCodeExpiresAt = authorizationCodeExpiresAt;
        // Marks the token authenticated at construction, so callers need no further authentication
        // step to use it.
        setAuthenticated(true);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Instant getAuthorizationCodeExpiresAt() {
        return authorizationCodeExpiresAt;
    }

    public void setAuthorizationCodeExpiresAt(Instant authorizationCodeExpiresAt) {
        this.authorizationCodeExpiresAt = authorizationCodeExpiresAt;
    }

    /**
     * Creates a token with the supplied array of authorities.
     *
     * @param authorities the collection of <tt>GrantedAuthority</tt>s for the
     *                    principal represented by this authentication object.
     */
    public TokenToCodeAuthenticationToken(Collection<? extends GrantedAuthority> authorities) {
        // This constructor leaves code and expiry null and does not mark the token authenticated.
        super(authorities);
    }

    @Override
    public Object getCredentials() {
        // An empty string rather than null is returned here and from getPrincipal.
        return "";
    }

    @Override
    public Object getPrincipal() {
        return "";
    }
}
