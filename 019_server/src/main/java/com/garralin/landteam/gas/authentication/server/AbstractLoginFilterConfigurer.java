/*
 * Base for configurers that each wire one login filter into a Spring Security chain. init
 * registers the subclass's AuthenticationProvider, because HttpSecurity builds the shared
 * AuthenticationManager between init and configure. configure then gives the filter its URL
 * matcher, that manager, its success and failure handlers, and any shared session strategy,
 * context repository or request cache, and inserts the filter before
 * UsernamePasswordAuthenticationFilter. The fluent setters return C, so a subclass must name
 * itself as C.
 */
package com.garralin.landteam.gas.authentication.server;

import java.util.Map;

import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.config.annotation.web.HttpSecurityBuilder;
import org.springframework.security.web.authentication.AbstractAuthenticationProcessingFilter;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationFailureHandler;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.security.web.authentication.session.SessionAuthenticationStrategy;
import org.springframework.security.web.context.SecurityContextRepository;
import org.springframework.security.web.savedrequest.RequestCache;
import org.springframework.security.web.util.matcher.RequestMatcher;

/**
 * 登录过滤器配置基类: puts one login filter (an {@link AbstractAuthenticationProcessingFilter} at
 * its login URL) into the chain, with the provider that checks its tokens, the shared
 * authentication manager, session strategy, security-context repository and request cache.
 *
 * @param <H> the type of {@link HttpSecurityBuilder}
 * @param <C> the configurer itself
 * @param <F> the login filter
 * @param <S> the configurer that holds this one
 */
public abstract class AbstractLoginFilterConfigurer<H extends HttpSecurityBuilder<H>, C extends AbstractLoginFilterConfigurer<H, C, F, S>, F extends AbstractAuthenticationProcessingFilter, S extends LoginFilterSecurityConfigurer<H>> {

	private final S securityConfigurer;
	private final F authFilter;
	/**
	 * Turned into a request matcher by the subclass only in configure, replacing whatever matcher
	 * the filter was constructed with.
	 */
	private final String loginProcessingUrl;
	/**
	 * Both handlers are optional; if one is still null at configure time, a default is built in
	 * its place there.
	 */
	private AuthenticationSuccessHandler successHandler;
	private AuthenticationFailureHandler failureHandler;

	protected AbstractLoginFilterConfigurer(S securityConfigurer, F authFilter, String loginProcessingUrl) {
		this.securityConfigurer = securityConfigurer;
		this.authFilter = authFilter;
		this.loginProcessingUrl = loginProcessingUrl;
	}

	protected abstract RequestMatcher createLoginProcessingUrlMatcher(String loginProcessingUrl);

	protected abstract AuthenticationProvider authenticationProvider(H http);

	/**
	 * The unchecked cast holds because every subclass passes its own type as C, as
	 * CaptchaLoginFilterConfigurer does.
	 */
	@SuppressWarnings("unchecked")
	public C successHandler(AuthenticationSuccessHandler successHandler) {
		this.successHandler = successHandler;
		return (C) this;
	}

	@SuppressWarnings("unchecked")
	public C failureHandler(AuthenticationFailureHandler failureHandler) {
		this.failureHandler = failureHandler;
		return (C) this;
	}

	/** 返回所属的配置 */
	public S and() {
		return securityConfigurer;
	}

	public void init(H http) throws Exception {
		// Must happen in init: the provider has to be added before HttpSecurity builds the shared
		// AuthenticationManager that configure reads.
		http.authenticationProvider(authenticationProvider(http));
	}

	public void configure(H http) throws Exception {
		authFilter.setRequiresAuthenticationRequestMatcher(createLoginProcessingUrlMatcher(loginProcessingUrl));
		// Reads the manager built after init, so it already includes the provider registered
		// there.
		authFilter.setAuthenticationManager(http.getSharedObject(AuthenticationManager.class));
		// If no success handler was set, a successful login redirects to the request saved before
		// login, using the shared request cache when one exists.
		SavedRequestAwareAuthenticationSuccessHandler defaultSuccess = new SavedRequestAwareAuthenticationSuccessHandler();
		RequestCache requestCache = http.getSharedObject(RequestCache.class);
		if (requestCache != null) {
			defaultSuccess.setRequestCache(requestCache);
		}
		authFilter.setAuthenticationSuccessHandler(successHandler != null ? successHandler : defaultSuccess);
		// If no failure handler was set, a failed login redirects to /login?error.
		authFilter.setAuthenticationFailureHandler(failureHandler != null ? failureHandler : new SimpleUrlAuthenticationFailureHandler("/login?error"));
		SessionAuthenticationStrategy sessionStrategy = http.getSharedObject(SessionAuthenticationStrategy.class);
		// Shared objects are applied only when present; otherwise the filter keeps its own
		// defaults.
		if (sessionStrategy != null) {
			authFilter.setSessionAuthenticationStrategy(sessionStrategy);
		}
		SecurityContextRepository contextRepository = http.getSharedObject(SecurityContextRepository.class);
		if (contextRepository != null) {
			authFilter.setSecurityContextRepository(contextRepository);
		}
		// Places the filter just ahead of the form-login filter position in the chain.
		http.addFilterBefore(authFilter, UsernamePasswordAuthenticationFilter.class);
	}

	/**
	 * Returns a bean of the given type from the context or its ancestors only when exactly one
	 * exists. A null context, no matching bean, or two or more beans all give null.
	 */
	protected static <T> T getBeanOrNull(ApplicationContext applicationContext, Class<T> type) {
		if (applicationContext == null) {
			return null;
		}
		Map<String, T> beans = BeanFactoryUtils.beansOfTypeIncludingAncestors(applicationContext, type);
		return beans.size() == 1 ? beans.values().iterator().next() : null;
	}
}
