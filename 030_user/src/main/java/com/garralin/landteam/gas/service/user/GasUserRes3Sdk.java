/*
 * Builds and hands out one client for the remote user service named by serviceProviderName. A
 * static initializer creates it at class load and stores it in a map keyed by interface. Both the
 * Spring bean method and getGasUserRes3Service return that same instance.
 */
package com.garralin.landteam.gas.service.user;

import com.garralin.landteam.gas.res3.api.user.GasUserRes3Service;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

@Configurable
public class GasUserRes3Sdk {
    /**
     * Registered only when no other GasUserRes3Service bean exists, and it shares the static
     * instance.
     */
    @Bean
    @ConditionalOnMissingBean
    public GasUserRes3Service gasUserRes3Service() {
        return getGasUserRes3Service();
    }

    private static String serviceProviderName = "gas-res3-user";
    private static Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    static {
        instances.put(GasUserRes3Service.class, new GasUserRes3SdkService(serviceProviderName));
    }

    /**
     * 获取Res3 服务提供者
     *
     * @return Res3ServiceProvider
     */
    public static Res3ServiceProvider getRes3ServiceProvider() {
        return Res3ServiceProvider.get(serviceProviderName);
    }

    /**
     * 获取用户服务
     *
     * @return 用户服务
     */
    public static GasUserRes3Service getGasUserRes3Service() {
        return getService(GasUserRes3Service.class);
    }

    private static <T> T getService(Class<T> face) {
        // Unchecked cast; a class that was never put in the map yields null.
        return (T) instances.get(face);
    }

}
