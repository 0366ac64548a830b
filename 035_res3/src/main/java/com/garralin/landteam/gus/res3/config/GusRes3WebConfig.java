/*
 * Hooks the client permission handler into Spring MVC so that it runs before requests under
 * /res3/, and logs one line once the application has started. The handler bean is injected by its
 * generic type and must also implement HandlerInterceptor, because it is cast to that type when
 * registered.
 */
package com.garralin.landteam.gus.res3.config;

import com.gw.base.Gw;
import com.gw.base.client.GiClient;
import com.gw.base.client.permission.GiClientPermissionHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class GusRes3WebConfig implements ApplicationRunner, WebMvcConfigurer {

    @Autowired
    private GiClientPermissionHandler<GiClient> res3ClientInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // The exclusion skips any path whose last segment contains a dot, so /res3/user/get is
        // intercepted while /res3/doc.html is not.
        registry.addInterceptor((HandlerInterceptor) res3ClientInterceptor).addPathPatterns("/res3/**")
                .excludePathPatterns("/**/*.*");
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        // ApplicationRunner calls this once after the context is ready; it does nothing but log.
        Gw.log.info("Res3拦截器初始化");
    }
}
