/*
 * Registers one Xasms4jService bean built from SMSConfig, which Spring Boot binds from
 * configuration properties through @EnableConfigurationProperties, so other beans can inject the
 * SMS sender.
 */
package com.garralin.landteam.xa.sms4j.sdk;

import com.sms.service.sdk.config.SMSConfig;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

/**
 * @功能：完成短信服务注册
 */
@AutoConfiguration
@EnableConfigurationProperties(SMSConfig.class)
public class SmssdkAutoConfiguration {
    /**
     *@功能: 注册短信服务
     */
    @Bean
    public Xasms4jService xasms4jService(SMSConfig smsConfig){
        return  new Xasms4jService(smsConfig);
    }

}
