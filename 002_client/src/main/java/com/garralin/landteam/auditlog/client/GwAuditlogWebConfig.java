/*
 * Adds GwAuditlogHandlerInterceptor to Spring MVC when auditing is enabled, passing it the bound
 * config and the user provider bean.
 */
package com.garralin.landteam.auditlog.client;

import com.garralin.landteam.auditlog.client.core.GwAuditlogConfig;
import com.garralin.landteam.auditlog.client.user.GiAuditlogUserProvider;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@EnableConfigurationProperties(GwAuditlogConfig.class)
public class GwAuditlogWebConfig implements WebMvcConfigurer {
    @Autowired
    private GiAuditlogUserProvider userProvider;
    @Autowired
    private GwAuditlogConfig config;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Evaluated once, when interceptors are registered, so if auditing is disabled at that
        // point the interceptor is absent for the whole run.
        if (config.isEnable()) {
            //新增审计日志拦截器
            GwAuditlogHandlerInterceptor interceptor = new GwAuditlogHandlerInterceptor(config, userProvider);
            // The pattern covers every request path; filtering by handler type and GaApiAction
            // happens inside the interceptor.
            registry.addInterceptor(interceptor).addPathPatterns("/**/**");
        }
    }
}
