/*
 * Always-loaded configuration that declares the shared subcenter services and an API interceptor,
 * and hooks that interceptor into Spring MVC for request paths under /lcsc. The client controllers
 * autowire several of these services.
 */
package com.garralin.landteam.landcloud.subcenter.config;

import com.garralin.landteam.landcloud.subcenter.service.ApiRecordService;
import com.garralin.landteam.landcloud.subcenter.service.ClientInfoService;
import com.garralin.landteam.landcloud.subcenter.service.OosTemporaryUrlService;
import com.garralin.landteam.landcloud.subcenter.service.ReceiveRecordService;
import com.garralin.landteam.landcloud.subcenter.service.ScTaskRecordService;
import com.garralin.landteam.landcloud.subcenter.service.ServerInfoService;
import com.garralin.landteam.landcloud.subcenter.service.impl.ApiRecordServiceImpl;
import com.garralin.landteam.landcloud.subcenter.service.impl.ClientInfoServiceImpl;
import com.garralin.landteam.landcloud.subcenter.service.impl.OosTemporaryUrlServiceImpl;
import com.garralin.landteam.landcloud.subcenter.service.impl.ReceiveRecordServiceImpl;
import com.garralin.landteam.landcloud.subcenter.service.impl.ScTaskRecordServiceImpl;
import com.garralin.landteam.landcloud.subcenter.service.impl.ServerInfoServiceImpl;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class SubCenterConfig implements WebMvcConfigurer {

    //添加拦截器
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        //注册拦截器，并指定过滤的接口URL
        registry.addInterceptor(getScApiInterceptor()).addPathPatterns("/lcsc/**");
    }

    /**
     * Each service bean is created with new, and the container injects its own annotated
     * dependencies afterwards rather than receiving them here.
     */
    @Bean
    public OosTemporaryUrlService oosTemporaryUrlService(){
        return new OosTemporaryUrlServiceImpl();
    }

    @Bean
    public ScApiInterceptor getScApiInterceptor(){
        return new ScApiInterceptor();
    }

    @Bean
    public ClientInfoService clientInfoService(){
        return new ClientInfoServiceImpl();
    }

    @Bean
    public ApiRecordService apiRecordService(){
        return new ApiRecordServiceImpl();
    }

    @Bean
    public ServerInfoService serverInfoService(){
        return new ServerInfoServiceImpl();
    }

    @Bean
    public ReceiveRecordService receiveRecordService(){
        return new ReceiveRecordServiceImpl();
    }

    @Bean
    public ScTaskRecordService scTaskRecordService(){
        return new ScTaskRecordServiceImpl();
    }
}
