/*
 * Configures the captcha login filter at POST /login/captcha and supplies its provider: a
 * CaptchaAuthenticationProvider over the single CaptchaVerifyService bean found in the application
 * context.
 */
package com.garralin.landteam.gas.authentication.server.captcha;

import com.garralin.landteam.gas.authentication.server.AbstractLoginFilterConfigurer;
import com.garralin.landteam.gas.authentication.server.LoginFilterSecurityConfigurer;

import org.springframework.context.ApplicationContext;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.config.annotation.web.HttpSecurityBuilder;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;
import org.springframework.util.Assert;

/***
 * 短信验证码登录: POST /login/captcha checked by {@link CaptchaAuthenticationProvider}.
 *
 * @param <H> the type of {@link HttpSecurityBuilder}
 */
public class CaptchaLoginFilterConfigurer<H extends HttpSecurityBuilder<H>> extends AbstractLoginFilterConfigurer<H, CaptchaLoginFilterConfigurer<H>, CaptchaAuthenticationFilter, LoginFilterSecurityConfigurer<H>> {

	public CaptchaLoginFilterConfigurer(LoginFilterSecurityConfigurer<H> securityConfigurer) {
		super(securityConfigurer, new CaptchaAuthenticationFilter(), "/login/captcha");
	}

	@Override
	protected RequestMatcher createLoginProcessingUrlMatcher(String loginProcessingUrl) {
		// Matches POST only, the same rule the filter itself enforces.
		return new AntPathRequestMatcher(loginProcessingUrl, "POST");
	}

	@Override
	protected AuthenticationProvider authenticationProvider(H http) {
		// HttpSecurity holds the ApplicationContext as a shared object. getBeanOrNull returns null
		// if the context is absent, or if the bean is missing or ambiguous.
		ApplicationContext applicationContext = http.getSharedObject(ApplicationContext.class);
		CaptchaVerifyService captchaService = getBeanOrNull(applicationContext, CaptchaVerifyService.class);
		// Setup fails with IllegalArgumentException unless the lookup found exactly one
		// CaptchaVerifyService.
		Assert.notNull(captchaService, "captchaService is required");
		return new CaptchaAuthenticationProvider(captchaService);
	}
}
