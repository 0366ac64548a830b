/*
 * Builds one client object per service interface at class load and keeps them in a static map
 * keyed by interface. It exposes them through static getters and as Spring beans. The bean methods
 * call those getters, so injected services and static lookups share the same instance. Both
 * clients are built with one provider name.
 */
package com.garralin.landteam.platform.bususer;

import com.garralin.landteam.platform.business.res3user.api.user.BusUserApproveRes3UserService;
import com.garralin.landteam.platform.business.res3user.api.user.BusUserRes3UserService;
import com.garralin.landteam.platform.bususer.sdk.BusUserApproveRes3UserSdkService;
import com.garralin.landteam.platform.bususer.sdk.BusUserRes3UserSdkService;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class BusUserRes3Sdk {

    /**
     * Registered only when the context holds no other bean of this type, so any other definition
     * takes its place.
     */
    @Bean
    @ConditionalOnMissingBean
    public BusUserRes3UserService busUserRes3UserService() {
        return getBusUserRes3UserService();
    }

    @Bean
    @ConditionalOnMissingBean
    public BusUserApproveRes3UserService busUserApproveRes3UserService() {
        return getBusUserApproveRes3UserService();
    }

    private static String serviceProviderName = "platform-res3user";
    /**
     * Filled only by the static block below and never changed afterwards.
     */
    private static Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    static {
        // Both constructors receive serviceProviderName, which is already set because static
        // initialisers run in textual order.
        instances.put(BusUserRes3UserService.class, new BusUserRes3UserSdkService(serviceProviderName));
        instances.put(BusUserApproveRes3UserService.class, new BusUserApproveRes3UserSdkService(serviceProviderName));
    }

    public static Res3ServiceProvider getRes3ServiceProvider() {
        return Res3ServiceProvider.get(serviceProviderName);
    }

    public static BusUserRes3UserService getBusUserRes3UserService() {
        return getService(BusUserRes3UserService.class);

    }

    public static BusUserApproveRes3UserService getBusUserApproveRes3UserService() {
        return getService(BusUserApproveRes3UserService.class);

    }

    /**
     * Returns null for any interface other than the two put in the static block, and throws
     * NullPointerException for a null argument because ConcurrentHashMap rejects null keys.
     */
    public static <T> T getService(Class<T> face) {
        return (T) instances.get(face);
    }
}
