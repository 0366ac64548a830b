/*
 * Registers the three client-side controllers as Spring beans only when the property
 * subCenter.client.enable is set to true; if the property is absent or has any other value, none
 * of them exist. Each controller is built with new, and the container then injects its annotated
 * fields, so the services it uses, such as those declared in SubCenterConfig, must already be
 * beans.
 */
package com.garralin.landteam.landcloud.subcenter.config;

import com.garralin.landteam.landcloud.subcenter.controller.client.CityHandInController;
import com.garralin.landteam.landcloud.subcenter.controller.client.ReceiveClueController;
import com.garralin.landteam.landcloud.subcenter.controller.client.ReceiveTaskController;
import com.garralin.landteam.landcloud.subcenter.controller.client.impl.CityHandInControllerImpl;
import com.garralin.landteam.landcloud.subcenter.controller.client.impl.ReceiveClueControllerImpl;
import com.garralin.landteam.landcloud.subcenter.controller.client.impl.ReceiveTaskControllerImpl;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@AutoConfigureAfter({SubCenterConfig.class})
@ConditionalOnProperty(prefix = "subCenter.client", name = "enable", havingValue = "true")
public class ScClientConfig {

    @Bean
    CityHandInController cityHandInController(){
        return new CityHandInControllerImpl();
    }

    @Bean
    ReceiveClueController receiveClueController(){
        return new ReceiveClueControllerImpl();
    }

    @Bean
    ReceiveTaskController receiveTaskController(){
        return new ReceiveTaskControllerImpl();
    }
}
