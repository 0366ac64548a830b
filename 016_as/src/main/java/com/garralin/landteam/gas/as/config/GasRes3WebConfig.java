package com.garralin.landteam.gas.as.config;

import com.gw.base.client.GiClient;
import com.gw.base.client.permission.GiClientPermissionHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Guards the res3 routes /res3/** with the res3 client check.
 */
@Configuration
public class GasRes3WebConfig implements WebMvcConfigurer {
    @Autowired
    private GiClientPermissionHandler<GiClient> res3ClientInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // The bean is typed as GiClientPermissionHandler, so it is cast here; if its
        // implementation is not also a HandlerInterceptor, the cast throws ClassCastException
        // while MVC is being configured.
        registry.addInterceptor((HandlerInterceptor) res3ClientInterceptor).addPathPatterns("/res3/**");
    }
}
