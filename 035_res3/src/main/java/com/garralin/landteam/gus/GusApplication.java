package com.garralin.landteam.gus;

import com.gw.base.client.GiClient;
import com.gw.base.client.permission.GiClientPermissionHandler;
import com.gw.base.client.permission.GwClientPermissionHandler;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * gus, the unified-user service: the res3 routes /res3/gasuser/** (users for gas), /res3/user/**,
 * /res3/userRegister/** (the ucs SDK) and /res3user/user/** (the signed-in user's own profile).
 */
@SpringBootApplication
@MapperScan("com.garralin.landteam.gus.mapper")
public class GusApplication {

    public static void main(String[] args) {
        SpringApplication.run(GusApplication.class, args);
    }

    /**
     * Admits the res3 clients listed in gw.res3.clients.
     */
    @Bean
    public GiClientPermissionHandler<GiClient> res3ClientInterceptor(Environment environment) {
        return new GwClientPermissionHandler<>(environment, clientId -> () -> clientId);
    }
}
