/*
 * Builds the springfox Docket for the operations-side API docs, covering the controllers in the
 * wms controller package. It uses the inherited createApi with the injected model info.
 */
package com.garralin.landteam.gas.wms.config;

import com.gw.comp.knife4j.ext.config.GwSwaggerApiConfig;
import com.gw.comp.knife4j.ext.config.GwSwaggerProperties;
import com.gw.comp.knife4j.ext.model.ApiModelInfo;
import com.gw.comp.knife4j.ext.model.DocketInfo;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.spring.web.plugins.Docket;

/**
 * 运维端swagger接口文档配置
 */
@Configuration
public class WmsSwagger2Configuration extends GwSwaggerApiConfig {
    @Resource
    private ApiModelInfo apiModelInfo;
    @Resource
    private GwSwaggerProperties gwSwaggerProperties;
    // 应用环境
    @Value("${gw.profile}")
    private String gwProfile;

    @Bean
    public Docket createWmsApiServer(){
        // The Docket is enabled only when the swagger property is on and gw.profile is anything
        // other than "pro", ignoring letter case. For example, "PRO" disables it and "test" keeps
        // it.
        DocketInfo docketInfo = new DocketInfo("运维端", "com.garralin.landteam.gas.wms.controller");
        // 线上环境  关闭
        return createApi(apiModelInfo, docketInfo)
                .enable(gwSwaggerProperties.isEnable() && ! "pro".equalsIgnoreCase(gwProfile));
    }

}
