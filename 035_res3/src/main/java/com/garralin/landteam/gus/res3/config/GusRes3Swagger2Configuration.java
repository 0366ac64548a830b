/*
 * Registers the API documentation group for this module as one Docket bean. The bean is built by
 * the inherited createApi helper from the shared model info and a group descriptor, and is
 * switched on or off by the swagger properties flag.
 */
package com.garralin.landteam.gus.res3.config;

import com.gw.comp.knife4j.ext.config.GwSwaggerApiConfig;
import com.gw.comp.knife4j.ext.config.GwSwaggerProperties;
import com.gw.comp.knife4j.ext.model.ApiModelInfo;
import com.gw.comp.knife4j.ext.model.DocketInfo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.spring.web.plugins.Docket;

/**
 * Knife4j配置
 */
@Configuration
public class GusRes3Swagger2Configuration extends GwSwaggerApiConfig {

    @Resource
    private ApiModelInfo apiModelInfo;

    @Resource
    private GwSwaggerProperties gwSwaggerProperties;


    @Bean
    public Docket createGusRes3ApiServer() {
        // The second argument is the package scanned for the group, so only controllers under
        // impl.user are listed; those in impl.gas lie outside it.
        DocketInfo docketInfo = new DocketInfo("客户端资源-统一用户", "com.garralin.landteam.gus.res3.impl.user");
        return createApi(apiModelInfo, docketInfo)
                .enable(gwSwaggerProperties.isEnable());
    }

}
