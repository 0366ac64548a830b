/*
 * Registers the five server-side controllers as Spring beans when subCenter.server.enable is true.
 * This switch is independent of the client one, so a deployment can enable either side, both or
 * neither.
 */
package com.garralin.landteam.landcloud.subcenter.config;

import com.garralin.landteam.landcloud.subcenter.controller.server.CertController;
import com.garralin.landteam.landcloud.subcenter.controller.server.CloudQueryController;
import com.garralin.landteam.landcloud.subcenter.controller.server.ProvinceDataCollectionController;
import com.garralin.landteam.landcloud.subcenter.controller.server.PushClueController;
import com.garralin.landteam.landcloud.subcenter.controller.server.PushTaskController;
import com.garralin.landteam.landcloud.subcenter.controller.server.impl.CertControllerImpl;
import com.garralin.landteam.landcloud.subcenter.controller.server.impl.CloudQueryControllerImpl;
import com.garralin.landteam.landcloud.subcenter.controller.server.impl.ProvinceDataCollectionControllerImpl;
import com.garralin.landteam.landcloud.subcenter.controller.server.impl.PushClueControllerImpl;
import com.garralin.landteam.landcloud.subcenter.controller.server.impl.PushTaskControllerImpl;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The AutoConfigureAfter hint orders this class after SubCenterConfig only when it is loaded as an
 * auto-configuration; when component scanning picks it up, the hint has no ordering effect.
 */
@Configuration
@AutoConfigureAfter({SubCenterConfig.class})
@ConditionalOnProperty(prefix = "subCenter.server", name = "enable", havingValue = "true")
public class ScServerConfig {

    // Every factory method here returns a new implementation instance that Spring keeps as a
    // singleton and fills with its injected fields after the method returns, so no dependencies
    // are passed in.
    @Bean
    PushClueController pushClueController(){
        return new PushClueControllerImpl();
    }

    @Bean
    CertController certController(){
        return new CertControllerImpl();
    }

    @Bean
    CloudQueryController cloudQueryController(){
        return new CloudQueryControllerImpl();
    }

    @Bean
    PushTaskController pushTaskController(){
        return new PushTaskControllerImpl();
    }

    @Bean
    ProvinceDataCollectionController provinceDataCollectionController(){
        return new ProvinceDataCollectionControllerImpl();
    }
}
