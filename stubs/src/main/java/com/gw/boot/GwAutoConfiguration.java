/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.boot;

import com.garralin.platform.gac.res3.sdk.core.Res3Service;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;
import com.gw.base.Gw;
import com.gw.base.exception.GwExceptionResultConverter;
import com.gw.comp.knife4j.ext.config.GwSwaggerProperties;
import com.gw.comp.knife4j.ext.model.ApiModelInfo;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcRegistrations;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Bean;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * Sets the framework going in a Spring Boot program: hands Gw the context, reads the res3
 * providers (gw.res3.providers.NAME.{url,client-id,client-secret}) and serves the API-document
 * settings.
 */
@AutoConfiguration
@EnableConfigurationProperties({ApiModelInfo.class, GwSwaggerProperties.class})
public class GwAutoConfiguration implements ApplicationContextAware {

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        Gw.setContext(context);
        Map<String, Map<String, String>> providers = Binder.get(context.getEnvironment())
                .bind("gw.res3.providers", Bindable.<Map<String, Map<String, String>>>of(org.springframework.core.ResolvableType.forClassWithGenerics(Map.class,
                        org.springframework.core.ResolvableType.forClass(String.class), org.springframework.core.ResolvableType.forClassWithGenerics(Map.class, String.class, String.class))))
                .orElse(java.util.Collections.emptyMap());
        providers.forEach((name, p) -> {
            Res3ServiceProvider provider = Res3ServiceProvider.get(name);
            provider.setUrl(p.get("url"));
            provider.setClientId(p.get("client-id"));
            provider.setClientSecret(p.get("client-secret"));
        });
    }

    /**
     * The res3 SDK beans (a Res3Service or its proxy) call a remote server: a web program does not map their
     * interfaces' routes as its own, while a server's own implementation stays mapped.
     */
    @Bean
    @ConditionalOnMissingBean(WebMvcRegistrations.class)
    public WebMvcRegistrations res3SdkBeansNotHandlers() {
        return new WebMvcRegistrations() {
            @Override
            public RequestMappingHandlerMapping getRequestMappingHandlerMapping() {
                return new RequestMappingHandlerMapping() {
                    @Override
                    protected void detectHandlerMethods(Object handler) {
                        Class<?> type = obtainApplicationContext().getType((String) handler);
                        // a bean known so far only by the interface its @Bean method returns, or a JDK proxy, is looked at itself
                        Object bean = type.isInterface() || java.lang.reflect.Proxy.isProxyClass(type) ? obtainApplicationContext().getBean((String) handler) : null;
                        if (!Res3Service.class.isAssignableFrom(type) && !Res3Service.isClient(bean)) {
                            super.detectHandlerMethods(handler);
                        }
                    }
                };
            }
        };
    }

    @Bean
    public GwExceptionResultConverter gwExceptionResultConverter() {
        return new GwExceptionResultConverter();
    }
}
