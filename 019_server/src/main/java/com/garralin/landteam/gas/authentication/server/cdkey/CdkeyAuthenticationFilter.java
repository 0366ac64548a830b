/*
 * Login filter for POST /login/cdkey that builds an unauthenticated CdkeyAuthenticationToken and
 * hands it to the AuthenticationManager. By default the cdkey comes from a session attribute, not
 * from the request parameters. setConverter can replace that source, and setPostOnly(false) lets
 * other HTTP methods through.
 */
package com.garralin.landteam.gas.authentication.server.cdkey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.core.convert.converter.Converter;
import org.springframework.http.HttpMethod;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AbstractAuthenticationProcessingFilter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.util.Assert;

/***
 * 
 * CA验证
 */
public class CdkeyAuthenticationFilter extends AbstractAuthenticationProcessingFilter {
	/**
	 * Default session attribute name that the default converter reads the cdkey from.
	 */
	public static final String SPRING_SECURITY_FORM_CD_KEY = "gac_cdkey";
	private static final AntPathRequestMatcher DEFAULT_ANT_PATH_REQUEST_MATCHER = new AntPathRequestMatcher("/login/cdkey", "POST");
	private String cdkeyParameter = SPRING_SECURITY_FORM_CD_KEY;
	private Converter<HttpServletRequest, CdkeyAuthenticationToken> cdkeyAuthenticationTokenConverter;
	/**
	 * When true, non-POST requests fail before any token is built.
	 */
	private boolean postOnly = true;

	public CdkeyAuthenticationFilter() {
		super(DEFAULT_ANT_PATH_REQUEST_MATCHER);
		// The converter reads cdkeyParameter on each call, so a later setCdkeyParameter still
		// takes effect.
		this.cdkeyAuthenticationTokenConverter = defaultConverter();
	}

	public CdkeyAuthenticationFilter(AuthenticationManager authenticationManager) {
		super(DEFAULT_ANT_PATH_REQUEST_MATCHER, authenticationManager);
		this.cdkeyAuthenticationTokenConverter = defaultConverter();
	}

	/**
	 * 尝试认证
	 * @param request
	 * @param response
	 * @return
	 * @throws AuthenticationException
	 */
	@Override
	public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response) throws AuthenticationException {
		if (this.postOnly && !HttpMethod.POST.matches(request.getMethod())) {
			throw new AuthenticationServiceException("Authentication method not supported: " + request.getMethod());
		}
		CdkeyAuthenticationToken authRequest = cdkeyAuthenticationTokenConverter.convert(request);
		// Attaches details from authenticationDetailsSource, which the provider copies onto the
		// authenticated token.
		setDetails(request, authRequest);
		return this.getAuthenticationManager().authenticate(authRequest);
	}

	/**
	 * 默认从会话属性中读取cdkey
	 * @return
	 */
	private Converter<HttpServletRequest, CdkeyAuthenticationToken> defaultConverter() {
		return (request) -> {
			String cdkey = null;
			// With no session the cdkey stays null. A session without the attribute gives an empty
			// string, and a present value is trimmed, so " abc " becomes "abc". A null or empty
			// cdkey is rejected by the provider's hasText check.
			HttpSession session = request.getSession(false);
			if (session != null){
				cdkey = (String) session.getAttribute(cdkeyParameter);
				cdkey = (cdkey != null) ? cdkey.trim() : "";
			}
			// The principal stays null until the provider supplies the user ID.
			return new CdkeyAuthenticationToken(null,cdkey);
		};
	}

	protected void setDetails(HttpServletRequest request, CdkeyAuthenticationToken authRequest) {
		authRequest.setDetails(this.authenticationDetailsSource.buildDetails(request));
	}

	public void setConverter(Converter<HttpServletRequest, CdkeyAuthenticationToken> converter) {
		Assert.notNull(converter, "Converter must not be null");
		this.cdkeyAuthenticationTokenConverter = converter;
	}

	public void setPostOnly(boolean postOnly) {
		this.postOnly = postOnly;
	}

	public void setCdkeyParameter(String cdkeyParameter) {
		Assert.hasText(cdkeyParameter, "Cdkey parameter must not be empty or null");
		this.cdkeyParameter = cdkeyParameter;
	}

	public final String getCdkeyParameter() {
		return this.cdkeyParameter;
	}
}
