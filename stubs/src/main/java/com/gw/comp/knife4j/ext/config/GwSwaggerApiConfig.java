/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.comp.knife4j.ext.config;

import com.gw.comp.knife4j.ext.model.ApiModelInfo;
import com.gw.comp.knife4j.ext.model.DocketInfo;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;

/** Base of the API document configurations: one Docket per group. */
public class GwSwaggerApiConfig {
    public Docket createApi(ApiModelInfo info, DocketInfo docketInfo) {
        return new Docket(DocumentationType.SWAGGER_2)
                .apiInfo(new ApiInfoBuilder().title(info.getTitle()).description(info.getDescription()).version(info.getVersion()).build())
                .groupName(docketInfo.getGroupName())
                .select()
                .apis(RequestHandlerSelectors.basePackage(docketInfo.getBasePackage()))
                .paths(PathSelectors.any())
                .build();
    }
}
