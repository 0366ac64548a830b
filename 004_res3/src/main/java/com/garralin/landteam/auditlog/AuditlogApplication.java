/*
 * Starts the audit-log service and admits only the res3 client programs registered in
 * configuration.
 */
package com.garralin.landteam.auditlog;

import com.garralin.landteam.platform.api.res3.client.PlatformRes3Client;
import com.gw.base.client.permission.GiClientPermissionHandler;
import com.gw.base.client.permission.GwClientPermissionHandler;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * The audit-log service: the res3 routes /res3/{weblog,userlog,infolog,buslog}.
 */
@SpringBootApplication
@MapperScan("com.garralin.landteam.auditlog.mapper")
public class AuditlogApplication {

    public static void main(String[] args) {
        SpringApplication.run(AuditlogApplication.class, args);
    }

    /**
     * Admits the res3 clients listed in gw.res3.clients.
     */
    @Bean
    public GiClientPermissionHandler<PlatformRes3Client> res3ClientInterceptor(Environment environment) {
        // The tests register a client as gw.res3.clients.<id>=<secret>, for example
        // test-client=test-secret, and a caller with a wrong secret or no id is refused; each
        // admitted caller is represented by a PlatformRes3Client built from its id.
        return new GwClientPermissionHandler<>(environment, PlatformRes3Client::new);
    }
}
