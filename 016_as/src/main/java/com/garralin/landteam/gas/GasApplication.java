package com.garralin.landteam.gas;

import com.garralin.landteam.platform.filestorage.FilestorageRes3Sdk;
import com.gw.base.client.GiClient;
import com.gw.base.client.permission.GiClientPermissionHandler;
import com.gw.base.client.permission.GwClientPermissionHandler;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.Environment;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * gas, the OAuth2 authorization server (/oauth2/**, the login forms, /res3client/**), its wms
 * console (/gac-wms/**), the gac res3 routes (/res3/gacoauth2/**) and the gac rpc services.
 * Users come from gus (res3 provider gas-res3-user), files from the file-storage server
 * (res3 provider platform-res3client).
 */
@SpringBootApplication(scanBasePackages = {"com.garralin.landteam.gas", "com.garralin.landteam.platform.gac.rpc"})
@MapperScan("com.garralin.landteam.gas.mapper")
@Import(FilestorageRes3Sdk.class)
public class GasApplication {

    public static void main(String[] args) {
        SpringApplication.run(GasApplication.class, args);
    }

    /**
     * Admits the res3 clients listed in gw.res3.clients.
     */
    @Bean
    public GiClientPermissionHandler<GiClient> res3ClientInterceptor(Environment environment) {
        return new GwClientPermissionHandler<>(environment, clientId -> () -> clientId);
    }
}
