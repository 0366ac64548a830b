/*
 * Builds a TokenToCodeAuthenticationProvider from the builder's shared objects plus a
 * TokenToCodeService bean. It wraps the provider in a TokenToCodeEndpointFilter bound to the
 * endpoint matcher and inserts that filter ahead of the pre-authenticated processing filter. init
 * does nothing, so all wiring happens in the configure phase, after every configurer's init has
 * run.
 */
package com.garralin.landteam.gas.oauth2.server.tokentocode;

import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpMethod;
import org.springframework.security.config.annotation.web.HttpSecurityBuilder;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;
import org.springframework.security.oauth2.server.authorization.OAuth2AuthorizationService;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClientRepository;
import org.springframework.security.oauth2.server.authorization.config.ProviderSettings;
import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;

/**
 * Defines the token-to-code endpoint matcher and puts its filter into the authorization server's
 * chain.
 */
public class OAuth2AuthorizationServerExtConfigurer<B extends HttpSecurityBuilder<B>> extends AbstractHttpConfigurer<OAuth2AuthorizationServerExtConfigurer<B>, B> {

    public RequestMatcher getEndpointsMatcher() {
        // A new matcher on each call; only POST requests to that exact path match, and other
        // methods fall through to later filters.
        return new AntPathRequestMatcher("/oauth2/tokentocode", HttpMethod.POST.name());
    }

    @Override
    public void init(B builder) {
    }

    @Override
    public void configure(B builder) {
        // The service comes from the application context, not from shared objects; getBean throws
        // if there is no bean of that type or more than one.
        ApplicationContext context = builder.getSharedObject(ApplicationContext.class);
        TokenToCodeAuthenticationProvider provider = new TokenToCodeAuthenticationProvider(
                builder.getSharedObject(OAuth2AuthorizationService.class), builder.getSharedObject(RegisteredClientRepository.class),
                context.getBean(TokenToCodeService.class), builder.getSharedObject(ProviderSettings.class));
        // postProcess passes the filter through the builder's object post-processors before it is
        // added to the chain.
        builder.addFilterBefore(postProcess(new TokenToCodeEndpointFilter(provider, getEndpointsMatcher())), AbstractPreAuthenticatedProcessingFilter.class);
    }
}
