/*
 * Registers a Swagger API document group whose endpoints come from the user-log implementation
 * package. It is built through the inherited createApi helper from the injected model info.
 */
package com.garralin.landteam.auditlog.res3.config;

import com.gw.comp.knife4j.ext.config.GwSwaggerApiConfig;
import com.gw.comp.knife4j.ext.config.GwSwaggerProperties;
import com.gw.comp.knife4j.ext.model.ApiModelInfo;
import com.gw.comp.knife4j.ext.model.DocketInfo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.spring.web.plugins.Docket;

@Configuration
public class AuditlogRes3Swagger2Configuration extends GwSwaggerApiConfig {

    @Resource
    private ApiModelInfo apiModelInfo;

    @Resource
    private GwSwaggerProperties gwSwaggerProperties;

    @Bean
    public Docket createAuditlogRes3ApiServer(){
        DocketInfo docketInfo = new DocketInfo("客户端资源-审计日志", "com.garralin.landteam.auditlog.res3.impl.user");
        // The enable flag from GwSwaggerProperties decides whether this Docket publishes anything,
        // so configuration can switch the group off while the bean stays in place.
        return createApi(this.apiModelInfo, docketInfo).enable(gwSwaggerProperties.isEnable());
    }
}
