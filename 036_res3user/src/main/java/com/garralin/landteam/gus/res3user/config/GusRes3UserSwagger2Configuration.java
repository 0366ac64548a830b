/*
 * Builds the Swagger documentation entry for the unified-user client API as a Spring bean. The
 * inherited createApi combines the injected ApiModelInfo with a DocketInfo naming the user
 * implementation package. Whether the docs are served follows the GwSwaggerProperties enable flag.
 */
package com.garralin.landteam.gus.res3user.config;

import com.gw.comp.knife4j.ext.config.GwSwaggerApiConfig;
import com.gw.comp.knife4j.ext.config.GwSwaggerProperties;
import com.gw.comp.knife4j.ext.model.ApiModelInfo;
import com.gw.comp.knife4j.ext.model.DocketInfo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.spring.web.plugins.Docket;

/**
 * Swagger2配置
 */
@Configuration
public class GusRes3UserSwagger2Configuration extends GwSwaggerApiConfig
{


    @Resource
    //api文档描述
    private ApiModelInfo apiModelInfo;

    @Resource
    //swagger配置属性
    private GwSwaggerProperties gwSwaggerProperties;


    @Bean
    public Docket createGusRes3UserApiServer() {

        // The package string matches the package of the user service implementation, so
        // controllers moved elsewhere need this value changed.
        DocketInfo docketInfo = new DocketInfo("用户端资源-统一用户",
                                               "com.garralin.landteam.gus.res3user.impl.user");
       
        // enable is applied after createApi, so the Docket bean is still created when the flag is
        // false and only its documentation is switched off.
        return createApi(apiModelInfo,docketInfo)
                .enable(gwSwaggerProperties.isEnable());
    }
}
