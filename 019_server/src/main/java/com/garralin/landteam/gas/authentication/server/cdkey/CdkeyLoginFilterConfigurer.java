/*
 * Registers the cdkey login at /login/cdkey by passing a CdkeyAuthenticationFilter to the shared
 * login configurer base and supplying a matching AuthenticationProvider. A CdkeyService set
 * through cdkeyService(...) is used first; otherwise one is looked up in the ApplicationContext.
 */
package com.garralin.landteam.gas.authentication.server.cdkey;

import com.garralin.landteam.gas.authentication.server.AbstractLoginFilterConfigurer;
import com.garralin.landteam.gas.authentication.server.LoginFilterSecurityConfigurer;

import org.springframework.context.ApplicationContext;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.config.annotation.web.HttpSecurityBuilder;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;
import org.springframework.util.Assert;

/***
 * 通过AuthenticationProvider 处理身份认证
 *
 * @param <H> the type of {@link HttpSecurityBuilder}
 */
public class CdkeyLoginFilterConfigurer<H extends HttpSecurityBuilder<H>> extends AbstractLoginFilterConfigurer<H, CdkeyLoginFilterConfigurer<H>, CdkeyAuthenticationFilter, LoginFilterSecurityConfigurer<H>>{

	private CdkeyService cdkeyService;

	public CdkeyLoginFilterConfigurer(LoginFilterSecurityConfigurer<H> securityConfigurer) {
		super(securityConfigurer, new CdkeyAuthenticationFilter(), "/login/cdkey");
	}

    public CdkeyLoginFilterConfigurer<H> cdkeyService(CdkeyService cdkeyService) {
		this.cdkeyService = cdkeyService;
		return this;
	}

	@Override
	protected RequestMatcher createLoginProcessingUrlMatcher(String loginProcessingUrl) {
		// Only POST requests to the login URL match, in line with the filter's default POST-only
		// rule.
		return new AntPathRequestMatcher(loginProcessingUrl, "POST");
	}

	@Override
	protected AuthenticationProvider authenticationProvider(H http) {
		ApplicationContext applicationContext = http.getSharedObject(ApplicationContext.class);
		// If neither the explicit service nor a bean is found, the assertion below fails with
		// IllegalArgumentException.
		CdkeyService cdkeyService = this.cdkeyService != null ? this.cdkeyService : getBeanOrNull(applicationContext, CdkeyService.class);
		Assert.notNull(cdkeyService, "cdkeyService is required");
		return new CdkeyAuthenticationProvider(cdkeyService);
	}
}
