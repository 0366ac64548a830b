/*
 * Builds one client object for each of six user-account service interfaces and hands it out two
 * ways: through static getters and through Spring bean methods. A static initializer creates each
 * SDK implementation with the provider name and stores it in a map keyed by its interface. The
 * static getters read from that map, and each bean method calls its static getter, so Spring and
 * direct callers get the same instance. All six objects are created when the class loads, before
 * any getter or bean method runs.
 */
package com.garralin.landteam.platform.ucs;

import com.garralin.landteam.platform.ucs.res3.api.user.EpaRegisterUserRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserPageSelectRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserRealNameRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserSelectRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserUpdateRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserVerifyRes3Service;
import com.garralin.landteam.platform.ucs.sdk.EpaRegisterUserRes3SdkService;
import com.garralin.landteam.platform.ucs.sdk.EpaUserPageSelectRes3SdkService;
import com.garralin.landteam.platform.ucs.sdk.EpaUserRealNameRes3SdkService;
import com.garralin.landteam.platform.ucs.sdk.EpaUserSelectRes3SdkService;
import com.garralin.landteam.platform.ucs.sdk.EpaUserUpdateRes3SdkService;
import com.garralin.landteam.platform.ucs.sdk.EpaUserVerifyRes3SdkService;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

@Configurable
public class UcsRes3Sdk {
    /**
     * Each bean method returns the shared static instance rather than a new one. Because of
     * ConditionalOnMissingBean, the method is skipped when the context already holds a bean of
     * that type, so an application can supply its own implementation.
     */
    @Bean
    @ConditionalOnMissingBean
    public EpaRegisterUserRes3Service epaRegisterUserRes3Service() {
        return UcsRes3Sdk.getEpaRegisterUserRes3Service();
    }
    @Bean
    @ConditionalOnMissingBean
    public EpaUserPageSelectRes3Service epaUserPageSelectRes3Service() {
        return UcsRes3Sdk.getEpaUserPageSelectRes3Service();
    }
    @Bean
    @ConditionalOnMissingBean
    public EpaUserRealNameRes3Service epaUserRealNameRes3Service() {
        return UcsRes3Sdk.getEpaUserRealNameRes3Service();
    }
    @Bean
    @ConditionalOnMissingBean
    public EpaUserSelectRes3Service epaUserSelectRes3Service() {
        return UcsRes3Sdk.getEpaUserSelectRes3Service();
    }
    @Bean
    @ConditionalOnMissingBean
    public EpaUserUpdateRes3Service epaUserUpdateRes3Service() {
        return UcsRes3Sdk.getEpaUserUpdateRes3Service();
    }
    @Bean
    @ConditionalOnMissingBean
    public EpaUserVerifyRes3Service epaUserVerifyRes3Service() {
        return UcsRes3Sdk.getEpaUserVerifyRes3Service();
    }


    /**
     * Must be initialized before the static block below, because Java runs static initializers in
     * source order. If it were moved after the block, every service would be built with a null
     * provider name.
     */
    private static String serviceProviderName = "platform-res3client";
    /**
     * Written only during class initialization and read afterwards. Each key is an interface class
     * and its value an implementation of that interface, which the cast in getService relies on.
     */
    private static Map<Class<?>, Object> instances = new ConcurrentHashMap<>();
    static{
        instances.put(EpaRegisterUserRes3Service.class, new EpaRegisterUserRes3SdkService(serviceProviderName));
        instances.put(EpaUserPageSelectRes3Service.class, new EpaUserPageSelectRes3SdkService(serviceProviderName));
        instances.put(EpaUserRealNameRes3Service.class, new EpaUserRealNameRes3SdkService(serviceProviderName));
        instances.put(EpaUserSelectRes3Service.class, new EpaUserSelectRes3SdkService(serviceProviderName));
        instances.put(EpaUserUpdateRes3Service.class, new EpaUserUpdateRes3SdkService(serviceProviderName));
        instances.put(EpaUserVerifyRes3Service.class, new EpaUserVerifyRes3SdkService(serviceProviderName));
    }

    /**
     * Looks up the provider under the same name every registered service was built with.
     */
    public static Res3ServiceProvider getRes3ServiceProvider() {
        return Res3ServiceProvider.get(serviceProviderName);
    }
    public static EpaRegisterUserRes3Service getEpaRegisterUserRes3Service() {
        return getService(EpaRegisterUserRes3Service.class);
    }
    public static EpaUserPageSelectRes3Service getEpaUserPageSelectRes3Service() {
        return getService(EpaUserPageSelectRes3Service.class);
    }
    public static EpaUserRealNameRes3Service getEpaUserRealNameRes3Service() {
        return getService(EpaUserRealNameRes3Service.class);
    }
    public static EpaUserSelectRes3Service getEpaUserSelectRes3Service() {
        return getService(EpaUserSelectRes3Service.class);
    }
    public static EpaUserUpdateRes3Service getEpaUserUpdateRes3Service() {
        return getService(EpaUserUpdateRes3Service.class);
    }
    public static EpaUserVerifyRes3Service getEpaUserVerifyRes3Service() {
        return getService(EpaUserVerifyRes3Service.class);
    }

    /**
     * The unchecked cast holds because the map pairs each interface only with its own
     * implementation. A class with no entry yields null.
     */
    private static <T> T getService(Class<T> face) {
        return (T) instances.get(face);
    }
}
