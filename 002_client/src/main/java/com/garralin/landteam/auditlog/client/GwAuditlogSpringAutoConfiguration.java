/*
 * Registers the audit beans: the queue-backed GiAuditloger when auditing is enabled, a default
 * user provider that an application can replace with its own bean, and four Res3 stores for info,
 * user, web and business entries. The stores are created only when AuditlogRes3Sdk is on the
 * classpath, and GwAuditlogService finds them by their generic log type when it consumes an entry.
 */
package com.garralin.landteam.auditlog.client;

import com.garralin.landteam.auditlog.client.bus.BusAuditlogRes3Persistence;
import com.garralin.landteam.auditlog.client.core.GiAuditlogPersistence;
import com.garralin.landteam.auditlog.client.core.GwAuditlogConfig;
import com.garralin.landteam.auditlog.client.core.GwAuditlogService;
import com.garralin.landteam.auditlog.client.core.InfoAuditlogRes3Persistence;
import com.garralin.landteam.auditlog.client.user.GiAuditlogUserProvider;
import com.garralin.landteam.auditlog.client.user.GwAuditlogHoldUserProvider;
import com.garralin.landteam.auditlog.client.user.UserAuditlogRes3Persistence;
import com.garralin.landteam.auditlog.client.web.WebAuditlogRes3Persistence;
import com.garralin.landteam.auditlog.res3.AuditlogRes3Sdk;
import com.gw.base.log.GiAuditloger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Bean;

/**
 * 审计日志自动配置
 */
@EnableConfigurationProperties(GwAuditlogConfig.class)
public class GwAuditlogSpringAutoConfiguration {
    /**
     * Handed to GwAuditlogService, which keeps it as the publisher for wrapped audit events.
     */
    @Autowired
    private ApplicationEventPublisher applicationEventPublisher;

    @Bean
    GiAuditloger auditlogService(GwAuditlogConfig config){
        // When auditing is disabled, no GwAuditlogService is built, so its queue is never started.
        if(config.isEnable()){
            return new GwAuditlogService(applicationEventPublisher);
        }else{
            return null;
        }
    }

    @Bean
    @ConditionalOnMissingBean
    GiAuditlogUserProvider userProvider(){
        // Used only when the application defines no GiAuditlogUserProvider of its own.
        return new GwAuditlogHoldUserProvider();
    }

    /**
     * 信息日志
     */
    @Bean
    @ConditionalOnClass(AuditlogRes3Sdk.class)
    GiAuditlogPersistence res3SdkAuditlogPersistence() {
        // Each store below receives an entry according to the log type in its
        // GiAuditlogPersistence declaration, not according to its bean name.
        return new InfoAuditlogRes3Persistence();
    }

    /**
     * 用户操作日志
     */
    @Bean
    @ConditionalOnClass(AuditlogRes3Sdk.class)
    GiAuditlogPersistence res3SdkUserAuditlogPersistence() {
        return new UserAuditlogRes3Persistence();
    }

    /**
     * web调用日志
     */
    @Bean
    @ConditionalOnClass(AuditlogRes3Sdk.class)
    GiAuditlogPersistence res3SdkWebAuditlogPersistence() {
        return new WebAuditlogRes3Persistence();
    }

    /**
     * 业务对象日志
     */
    @Bean
    @ConditionalOnClass(AuditlogRes3Sdk.class)
    GiAuditlogPersistence res3SdkBusAuditlogPersistence() {
        return new BusAuditlogRes3Persistence();
    }
}
