/*
 * Login filter for POST /login/captcha. It turns the principal, principalType and captcha form
 * parameters into an unauthenticated CaptchaAuthenticationToken and hands it to the authentication
 * manager set by its configurer.
 */
package com.garralin.landteam.gas.authentication.server.captcha;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpMethod;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AbstractAuthenticationProcessingFilter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;

/***
 * 短信验证码登录: reads principal, principalType (phone, userId or username) and captcha from the
 * login form.
 */
public class CaptchaAuthenticationFilter extends AbstractAuthenticationProcessingFilter {
	public static final String SPRING_SECURITY_FORM_PRINCIPAL_KEY = "principal";
	public static final String SPRING_SECURITY_FORM_PRINCIPAL_TYPE_KEY = "principalType";
	public static final String SPRING_SECURITY_FORM_CAPTCHA_KEY = "captcha";

	public CaptchaAuthenticationFilter() {
		// Default matcher only; CaptchaLoginFilterConfigurer replaces it in configure with one
		// built from its own URL.
		super(new AntPathRequestMatcher("/login/captcha", "POST"));
	}

	@Override
	public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response) throws AuthenticationException {
		// A non-POST request fails with AuthenticationServiceException, which goes to the failure
		// handler.
		if (!HttpMethod.POST.matches(request.getMethod())) {
			throw new AuthenticationServiceException("Authentication method not supported: " + request.getMethod());
		}
		String principal = request.getParameter(SPRING_SECURITY_FORM_PRINCIPAL_KEY);
		String principalType = request.getParameter(SPRING_SECURITY_FORM_PRINCIPAL_TYPE_KEY);
		String captcha = request.getParameter(SPRING_SECURITY_FORM_CAPTCHA_KEY);
		// A missing principal becomes an empty string and a present one is trimmed; a missing
		// principalType defaults to phone; captcha passes through and may be null. Example:
		// principal " alice " with no type gives ("alice", "phone", captcha).
		CaptchaAuthenticationToken authRequest = new CaptchaAuthenticationToken(principal == null ? "" : principal.trim(),
				principalType == null ? "phone" : principalType, captcha);
		authRequest.setDetails(this.authenticationDetailsSource.buildDetails(request));
		// Uses the manager that the configurer set in configure.
		return this.getAuthenticationManager().authenticate(authRequest);
	}
}
