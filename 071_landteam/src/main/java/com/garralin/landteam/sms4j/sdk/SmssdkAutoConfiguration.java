/*
 * Registers a Sms4jService bean built from SMSConfig, whose properties Spring Boot binds through
 * EnableConfigurationProperties.
 */
package com.garralin.landteam.sms4j.sdk;

import com.sms.service.sdk.config.SMSConfig;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

/**
 * 短信自动注册
 */
@AutoConfiguration
@EnableConfigurationProperties(SMSConfig.class)
public class SmssdkAutoConfiguration {
    /**
     * The bean is named hbsms4jService, after the method.
     */
    @Bean
    public Sms4jService hbsms4jService(SMSConfig smsConfig) {
        return new Sms4jService(smsConfig);
    }
}
