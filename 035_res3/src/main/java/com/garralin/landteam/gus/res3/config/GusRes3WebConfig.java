package com.garralin.landteam.gus.res3.config;

import com.gw.base.Gw;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class GusRes3WebConfig implements ApplicationRunner, WebMvcConfigurer {


    @Override
    public void addInterceptors(InterceptorRegistry registry) {
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        Gw.log.info("Res3拦截器初始化");
    }
}
