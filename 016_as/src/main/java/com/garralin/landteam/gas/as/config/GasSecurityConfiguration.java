package com.garralin.landteam.gas.as.config;

import com.garralin.landteam.gas.as.service.oauth2.GasHttpSessionRequestCache;
import com.garralin.landteam.gas.as.service.oauth2.GasPasswordTypeUserDetailsService;
import com.garralin.landteam.gas.as.service.oauth2.GasSessionRegistry;
import com.garralin.landteam.gas.as.tools.GasOAuth2TokenRevocationAuthenticationProvider;
import com.garralin.landteam.gas.authentication.server.GasHttpSessionSecurityContextRepository;
import com.garralin.landteam.gas.authentication.server.LoginFilterSecurityConfigurer;
import com.garralin.landteam.gas.authentication.server.captcha.CaptchaLoginFilterConfigurer;
import com.garralin.landteam.gas.authentication.server.cdkey.CdkeyLoginFilterConfigurer;
import com.garralin.landteam.gas.authentication.server.password.PasswordVerifyService;
import com.garralin.landteam.gas.oauth2.server.OAuth2AuthorizationServerExtConfugurer;
import com.garralin.landteam.gas.oauth2.server.implicit.ImplicitAuthenticationProvider;
import com.garralin.landteam.gas.oauth2.server.password.PasswordTypeUserDetailsService;
import com.garralin.landteam.gas.oauth2.server.tokentocode.OAuth2AuthorizationServerExtConfigurer;
import com.garralin.landteam.gas.servface.user.GasUserDetails;
import com.garralin.landteam.gas.servface.user.GasUserDetailsService;
import com.gw.base.crypto.password.GwPasswordEncoderFactories;
import com.nimbusds.jose.jwk.JWKSet;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.source.JWKSource;
import com.nimbusds.jose.proc.SecurityContext;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.config.Customizer;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.oauth2.server.authorization.OAuth2AuthorizationServerConfigurer;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.oauth2.core.OAuth2Token;
import org.springframework.security.oauth2.jwt.JwtDecoder;
import org.springframework.security.oauth2.jwt.NimbusJwsEncoder;
import org.springframework.security.oauth2.server.authorization.OAuth2AuthorizationService;
import org.springframework.security.oauth2.server.authorization.config.ProviderSettings;
import org.springframework.security.oauth2.server.authorization.token.DelegatingOAuth2TokenGenerator;
import org.springframework.security.oauth2.server.authorization.token.JwtGenerator;
import org.springframework.security.oauth2.server.authorization.token.OAuth2AccessTokenGenerator;
import org.springframework.security.oauth2.server.authorization.token.OAuth2RefreshTokenGenerator;
import org.springframework.security.oauth2.server.authorization.token.OAuth2TokenGenerator;
import org.springframework.security.config.annotation.web.configuration.OAuth2AuthorizationServerConfiguration;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.LoginUrlAuthenticationEntryPoint;
import org.springframework.security.web.context.SecurityContextPersistenceFilter;
import org.springframework.security.web.session.ConcurrentSessionFilter;
import org.springframework.security.web.session.HttpSessionEventPublisher;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.OrRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;

/**
 * The authorization server: its endpoints with the password and implicit grants, token-to-code and
 * single-logout revocation (first chain); the client routes /res3client/** for bearer tokens of
 * the clients (second chain); the logins (form, SMS captcha, cdkey) and everything else (third).
 */
@Configuration
public class GasSecurityConfiguration {

    /**
     * Runs before every other chain; only requests its combined endpoints matcher accepts are
     * handled here, and the rest fall through to the later chains.
     */
    @Bean
    @Order(Ordered.HIGHEST_PRECEDENCE)
    public SecurityFilterChain authorizationServerSecurityFilterChain(HttpSecurity http, GasSessionRegistry sessionRegistry,
                                                                      PasswordTypeUserDetailsService passwordTypeUserDetailsService,
                                                                      OAuth2AuthorizationService authorizationService,
                                                                      OAuth2TokenGenerator<? extends OAuth2Token> tokenGenerator) throws Exception {
        // The configurer is built by hand so its revocation endpoint can be customised and its
        // endpoints matcher read before it is applied to http.
        OAuth2AuthorizationServerConfigurer<HttpSecurity> authorizationServerConfigurer = new OAuth2AuthorizationServerConfigurer<>();
        // Revocation requests are authenticated by GasOAuth2TokenRevocationAuthenticationProvider,
        // which gets the session registry that the login chain fills.
        authorizationServerConfigurer.tokenRevocationEndpoint(revocation ->
                revocation.authenticationProvider(new GasOAuth2TokenRevocationAuthenticationProvider(sessionRegistry)));
        // Created early so its endpoints matcher can join the chain's request matcher; this same
        // instance is applied at the end, so its filters and the matcher agree.
        OAuth2AuthorizationServerExtConfigurer<HttpSecurity> tokenToCodeConfigurer = new OAuth2AuthorizationServerExtConfigurer<>();
        RequestMatcher endpointsMatcher = new OrRequestMatcher(authorizationServerConfigurer.getEndpointsMatcher(),
                tokenToCodeConfigurer.getEndpointsMatcher());

        // Stored as a shared object so configurers applied to this builder can look the
        // password-grant user lookup up by type when the chain is built.
        http.setSharedObject(PasswordTypeUserDetailsService.class, passwordTypeUserDetailsService);
        // Every matched request needs authentication. CSRF is skipped on these endpoints so that
        // client POSTs to them are not rejected for lacking a token. An unauthenticated caller is
        // redirected to /login, which the login chain serves.
        http.requestMatcher(endpointsMatcher)
                .authorizeRequests(requests -> requests.anyRequest().authenticated())
                .csrf(csrf -> csrf.ignoringRequestMatchers(endpointsMatcher))
                .exceptionHandling(exceptions -> exceptions.authenticationEntryPoint(new LoginUrlAuthenticationEntryPoint("/login")))
                // a session ended by single logout is turned away before any endpoint answers it
                .addFilterAfter(new ConcurrentSessionFilter(sessionRegistry), SecurityContextPersistenceFilter.class)
                .authenticationProvider(new ImplicitAuthenticationProvider(authorizationService, tokenGenerator))
                .apply(authorizationServerConfigurer);
        // The extension configurers are applied after the standard one, and http.build() below
        // runs them all on this chain.
        http.apply(new OAuth2AuthorizationServerExtConfugurer<>());
        http.apply(tokenToCodeConfigurer);
        return http.build();
    }

    @Bean
    @Order(2)
    public SecurityFilterChain res3ClientSecurityFilterChain(HttpSecurity http) throws Exception {
        http.requestMatcher(new AntPathRequestMatcher("/res3client/**"))
                .authorizeRequests(requests -> requests.anyRequest().authenticated())
                .csrf(csrf -> csrf.disable())
                .oauth2ResourceServer(resourceServer -> resourceServer.jwt());
        return http.build();
    }

    /**
     * Last chain, with no request matcher, so it takes every request the first two did not match.
     */
    @Bean
    @Order(3)
    public SecurityFilterChain loginSecurityFilterChain(HttpSecurity http, GasSessionRegistry sessionRegistry,
                                                        GasUserDetailsService gasUserDetailsService,
                                                        PasswordVerifyService passwordVerifyService) throws Exception {
        // Checks form-login passwords. The user comes from GasUserDetailsService, and a null
        // result is turned into UsernameNotFoundException, which DaoAuthenticationProvider by
        // default reports as bad credentials.
        DaoAuthenticationProvider passwordProvider = new DaoAuthenticationProvider();
        passwordProvider.setUserDetailsService(username -> {
            GasUserDetails user = gasUserDetailsService.loadUserByUsername(username);
            if (user == null) {
                throw new UsernameNotFoundException("用户不存在");
            }
            return user;
        });
        // gus keeps the passwords (gw sm3); PasswordVerifyService checks a login against them
        passwordProvider.setPasswordEncoder(new PasswordEncoder() {
            @Override
            public String encode(CharSequence rawPassword) {
                // Each call builds a new sm3 delegating encoder; encode only produces hashes,
                // while login checks go through matches below.
                return GwPasswordEncoderFactories.createDelegatingPasswordEncoder("sm3").encode(rawPassword);
            }

            @Override
            public boolean matches(CharSequence rawPassword, String encodedPassword) {
                // The raw password, as a String, and the stored hash go to PasswordVerifyService,
                // whose boolean alone decides whether the password is accepted.
                return passwordVerifyService.verify(rawPassword.toString(), encodedPassword);
            }
        });

        // Cdkey and SMS captcha login filters are collected on one configurer, which is applied to
        // http last so they run in this chain next to form login.
        LoginFilterSecurityConfigurer<HttpSecurity> loginFilters = new LoginFilterSecurityConfigurer<>();
        loginFilters.loginFilter(new CdkeyLoginFilterConfigurer<>(loginFilters));
        loginFilters.loginFilter(new CaptchaLoginFilterConfigurer<>(loginFilters));

        // Login pages, /.well-known, the JWK set, the res3 routes (checked instead by the MVC
        // client interceptor), the wms console and the error page are open. The security context
        // and saved requests use the Gas session-based stores. maximumSessions(-1) sets no
        // per-user limit but still records each session in the shared registry, which the first
        // chain's ConcurrentSessionFilter consults.
        http.authorizeRequests(requests -> requests
                        .antMatchers("/login", "/login/**", "/.well-known/**", "/oauth2/jwks", "/res3/**", "/gac-wms/**", "/error").permitAll()
                        .anyRequest().authenticated())
                .csrf(csrf -> csrf.disable())
                .securityContext(context -> context.securityContextRepository(new GasHttpSessionSecurityContextRepository()))
                .requestCache(cache -> cache.requestCache(new GasHttpSessionRequestCache()))
                .sessionManagement(session -> session.maximumSessions(-1).sessionRegistry(sessionRegistry))
                .authenticationProvider(passwordProvider)
                .formLogin(Customizer.withDefaults())
                .apply(loginFilters);
        return http.build();
    }

    /**
     * A single registry bean, injected into both the first and the third chain.
     */
    @Bean
    public GasSessionRegistry gasSessionRegistry() {
        return new GasSessionRegistry();
    }

    /**
     * Publishes servlet session creation and destruction as Spring events, so a registry listening
     * for them learns when the container ends a session.
     */
    @Bean
    public HttpSessionEventPublisher httpSessionEventPublisher() {
        return new HttpSessionEventPublisher();
    }

    /**
     * A bean so the first chain can place it among its shared objects for the password grant.
     */
    @Bean
    public PasswordTypeUserDetailsService passwordTypeUserDetailsService() {
        return new GasPasswordTypeUserDetailsService();
    }

    /**
     * A new 2048-bit RSA pair with a random key ID is made at each startup and held only in
     * memory. Tokens signed before a restart therefore fail to verify after it, and separate
     * instances each sign with their own key.
     */
    @Bean
    public JWKSource<SecurityContext> jwkSource() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        RSAKey rsaKey = new RSAKey.Builder((RSAPublicKey) keyPair.getPublic())
                .privateKey((RSAPrivateKey) keyPair.getPrivate())
                .keyID(UUID.randomUUID().toString())
                .build();
        JWKSet jwkSet = new JWKSet(rsaKey);
        // The source ignores the security context and answers every selector from this one-key
        // set.
        return (jwkSelector, securityContext) -> jwkSelector.select(jwkSet);
    }

    /**
     * Used by the second chain's resource server, so bearer JWTs are checked against the same key
     * source that signs them.
     */
    @Bean
    public JwtDecoder jwtDecoder(JWKSource<SecurityContext> jwkSource) {
        return OAuth2AuthorizationServerConfiguration.jwtDecoder(jwkSource);
    }

    @Bean
    public OAuth2TokenGenerator<? extends OAuth2Token> tokenGenerator(JWKSource<SecurityContext> jwkSource) {
        // The delegating generator returns the first non-null result. JwtGenerator signs
        // self-contained access tokens and ID tokens with the key source,
        // OAuth2AccessTokenGenerator makes reference access tokens, and
        // OAuth2RefreshTokenGenerator makes refresh tokens; the implicit provider in the first
        // chain uses this generator too.
        return new DelegatingOAuth2TokenGenerator(new JwtGenerator(new NimbusJwsEncoder(jwkSource)),
                new OAuth2AccessTokenGenerator(), new OAuth2RefreshTokenGenerator());
    }

    /**
     * The issuer comes from the property gac.issuer; the placeholder has no default, so startup
     * fails if the property is missing.
     */
    @Bean
    public ProviderSettings providerSettings(@Value("${gac.issuer}") String issuer) {
        return ProviderSettings.builder().issuer(issuer).build();
    }
}
