/*
 * Adds password and implicit grant handling to the authorization server's token endpoint. In init
 * it registers a post-processor on the standard OAuth2AuthorizationServerConfigurer. When that
 * configurer builds its OAuth2TokenEndpointFilter, the post-processor swaps the filter's request
 * converter for a chain that also parses these grants. In configure it builds a
 * PasswordAuthenticationProvider from the builder's shared objects and registers it, so converted
 * password requests have a provider to authenticate them. The standard configurer must already be
 * applied to the same builder before init runs, since getConfigurer returns null otherwise.
 */
package com.garralin.landteam.gas.oauth2.server;

import com.garralin.landteam.gas.oauth2.server.implicit.ImplicitAuthenticationConverter;
import com.garralin.landteam.gas.oauth2.server.password.PasswordAuthenticationConverter;
import com.garralin.landteam.gas.oauth2.server.password.PasswordAuthenticationProvider;
import com.garralin.landteam.gas.oauth2.server.password.PasswordTypeUserDetailsService;

import java.util.Arrays;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.ObjectPostProcessor;
import org.springframework.security.config.annotation.web.HttpSecurityBuilder;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;
import org.springframework.security.config.annotation.web.configurers.oauth2.server.authorization.OAuth2AuthorizationServerConfigurer;
import org.springframework.security.oauth2.core.OAuth2Token;
import org.springframework.security.oauth2.server.authorization.OAuth2AuthorizationService;
import org.springframework.security.oauth2.server.authorization.token.OAuth2TokenGenerator;
import org.springframework.security.oauth2.server.authorization.web.OAuth2TokenEndpointFilter;
import org.springframework.security.oauth2.server.authorization.web.authentication.DelegatingAuthenticationConverter;
import org.springframework.security.oauth2.server.authorization.web.authentication.OAuth2AuthorizationCodeAuthenticationConverter;
import org.springframework.security.oauth2.server.authorization.web.authentication.OAuth2ClientCredentialsAuthenticationConverter;
import org.springframework.security.oauth2.server.authorization.web.authentication.OAuth2RefreshTokenAuthenticationConverter;
import org.springframework.security.web.authentication.AuthenticationConverter;

public final class OAuth2AuthorizationServerExtConfugurer<H extends HttpSecurityBuilder<H>> extends AbstractHttpConfigurer<OAuth2AuthorizationServerExtConfugurer<H>, H> {
    /**
     * One post-processor instance without state, created with the configurer and handed to the
     * standard configurer in init.
     */
    private OAuth2AuthorizationServerExtConfugurer.ExtObjectPostProcessor objectPostProcessor = new OAuth2AuthorizationServerExtConfugurer.ExtObjectPostProcessor();

    @Override
    public void init(H builder) throws Exception {
        OAuth2AuthorizationServerConfigurer<H> oasConfigurer = builder.getConfigurer(OAuth2AuthorizationServerConfigurer.class);
        // Registration has to happen in init, because all init calls run before any configure
        // call, and the standard configurer creates the token endpoint filter in its configure
        // phase.
        oasConfigurer.addObjectPostProcessor(objectPostProcessor);
    }

    @Override
    public void configure(H builder) throws Exception {
        // Shared objects are read here in configure rather than in init; any that nobody
        // registered come back null and are passed to the provider as they are.
        AuthenticationManager authenticationManager = builder.getSharedObject(AuthenticationManager.class);
        OAuth2AuthorizationService authorizationService = builder.getSharedObject(OAuth2AuthorizationService.class);
        OAuth2TokenGenerator<? extends OAuth2Token> tokenGenerator = builder.getSharedObject(OAuth2TokenGenerator.class);

        // This configurer only reads the user details service; other code has to place it among
        // the builder's shared objects.
        PasswordTypeUserDetailsService passwordTypeUserDetailsService = builder.getSharedObject(PasswordTypeUserDetailsService.class);
        PasswordAuthenticationProvider passwordAuthenticationProvider = new PasswordAuthenticationProvider(
                authenticationManager, authorizationService, tokenGenerator, passwordTypeUserDetailsService);
        builder.authenticationProvider(passwordAuthenticationProvider);
    }

    private static final class ExtObjectPostProcessor implements ObjectPostProcessor<OAuth2TokenEndpointFilter> {
        private ExtObjectPostProcessor() {
        }

        @Override
        public OAuth2TokenEndpointFilter postProcess(OAuth2TokenEndpointFilter oAuth2TokenEndpointFilter) {
            // setAuthenticationConverter replaces the filter's converter rather than adding to it,
            // so the three standard converters are listed again next to the password and implicit
            // ones. DelegatingAuthenticationConverter tries them in list order and returns the
            // first non-null result, so a request claimed by an earlier converter never reaches a
            // later one.
            oAuth2TokenEndpointFilter.setAuthenticationConverter(new DelegatingAuthenticationConverter(Arrays.<AuthenticationConverter>asList(new OAuth2AuthorizationCodeAuthenticationConverter(), new OAuth2RefreshTokenAuthenticationConverter(), new OAuth2ClientCredentialsAuthenticationConverter(), new PasswordAuthenticationConverter(), new ImplicitAuthenticationConverter())));
            return oAuth2TokenEndpointFilter;
        }

    }
}
