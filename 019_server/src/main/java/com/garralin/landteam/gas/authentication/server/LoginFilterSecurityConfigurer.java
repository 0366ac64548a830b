package com.garralin.landteam.gas.authentication.server;

import java.util.ArrayList;
import java.util.List;

import org.springframework.security.config.annotation.web.HttpSecurityBuilder;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;

/**
 * 登录过滤器配置: holds the extra login filters (cdkey, captcha, ...) and sets each of them up on
 * the HttpSecurity it is applied to.
 *
 * @param <H> the type of {@link HttpSecurityBuilder}
 */
public class LoginFilterSecurityConfigurer<H extends HttpSecurityBuilder<H>> extends AbstractHttpConfigurer<LoginFilterSecurityConfigurer<H>, H> {

	private final List<AbstractLoginFilterConfigurer<H, ?, ?, ?>> loginFilterConfigurers = new ArrayList<>();

	/**
	 * 添加登录过滤器配置
	 */
	public <C extends AbstractLoginFilterConfigurer<H, C, ?, ?>> C loginFilter(C configurer) {
		loginFilterConfigurers.add(configurer);
		return configurer;
	}

	@Override
	public void init(H http) throws Exception {
		for (AbstractLoginFilterConfigurer<H, ?, ?, ?> c : loginFilterConfigurers) {
			c.init(http);
		}
	}

	@Override
	public void configure(H http) throws Exception {
		for (AbstractLoginFilterConfigurer<H, ?, ?, ?> c : loginFilterConfigurers) {
			c.configure(http);
		}
	}
}
