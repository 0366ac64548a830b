/*
 * Builds one SDK client for each of the three organization service interfaces when the class
 * loads, stores them in a map keyed by interface, and hands the same objects out both as Spring
 * beans and through the static getters, so code outside the Spring context gets identical
 * instances. All three clients are created with the provider name held in serviceProviderName.
 */
package com.garralin.landteam.platform.organization;

import com.garralin.landteam.platform.organization.res3.api.OrganizationCertificateRes3Service;
import com.garralin.landteam.platform.organization.res3.api.OrganizationOperateRes3Service;
import com.garralin.landteam.platform.organization.res3.api.OrganizationSelectRes3Service;
import com.garralin.landteam.platform.organization.sdk.OrganizationCertificateRes3SdkService;
import com.garralin.landteam.platform.organization.sdk.OrganizationOperateRes3SdkService;
import com.garralin.landteam.platform.organization.sdk.OrganizationSelectRes3SdkService;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class OrganizationRes3Sdk {

    /**
     * Registered only if the context has no other bean of this type, so an application bean of the
     * interface takes precedence over the static instance.
     */
    @Bean
    @ConditionalOnMissingBean
    public OrganizationOperateRes3Service organizationOperateRes3Service() {
        return getOrganizationOperateRes3Service();
    }

    @Bean
    @ConditionalOnMissingBean
    public OrganizationSelectRes3Service organizationSelectRes3Service() {
        return getOrganizationSelectRes3Service();
    }

    @Bean
    @ConditionalOnMissingBean
    public OrganizationCertificateRes3Service organizationCertificateRes3Service() {
        return getOrganizationCertificateRes3Service();
    }

    /**
     * Declared before the static block, so it is already set when the clients are built;
     * reassigning it later changes what getRes3ServiceProvider looks up but not the clients
     * already in the map.
     */
    public static  String serviceProviderName = "platform-res3client";
    public static Map<Class<?>, Object> instances = new ConcurrentHashMap<>();
    static{
        instances.put(OrganizationOperateRes3Service.class, new OrganizationOperateRes3SdkService(serviceProviderName));
        instances.put(OrganizationSelectRes3Service.class, new OrganizationSelectRes3SdkService(serviceProviderName));
        instances.put(OrganizationCertificateRes3Service.class, new OrganizationCertificateRes3SdkService(serviceProviderName));
    }

    public static Res3ServiceProvider getRes3ServiceProvider() {
        return Res3ServiceProvider.get(serviceProviderName);
    }

    public static OrganizationOperateRes3Service getOrganizationOperateRes3Service() {
        return getService(OrganizationOperateRes3Service.class);
    }
    public static OrganizationCertificateRes3Service getOrganizationCertificateRes3Service() {
        return getService(OrganizationCertificateRes3Service.class);
    }
    public static OrganizationSelectRes3Service getOrganizationSelectRes3Service() {
        return getService(OrganizationSelectRes3Service.class);
    }
    /**
     * Unchecked cast of the map entry; a class with no entry in the map yields null.
     */
    private static <T> T getService(Class<T> face) {
        return (T) instances.get(face);
    }

}
