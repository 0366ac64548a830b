package com.garralin.landteam.gas.oauth2.server.tokentocode;

import org.springframework.http.HttpMethod;
import org.springframework.security.config.annotation.web.HttpSecurityBuilder;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;

/**
 * This configurer only defines the endpoint matcher. Its init and configure do nothing.
 */
public class OAuth2AuthorizationServerExtConfigurer<B extends HttpSecurityBuilder<B>> extends AbstractHttpConfigurer<OAuth2AuthorizationServerExtConfigurer<B>, B> {

    public RequestMatcher getEndpointsMatcher() {
        // Matches only POST requests to this exact path. A new matcher is created on every call.
        return new AntPathRequestMatcher("/oauth2/tokentocode", HttpMethod.POST.name());
    }

    @Override
    public void init(B builder) {
    }

    @Override
    public void configure(B builder) {
    }
}
