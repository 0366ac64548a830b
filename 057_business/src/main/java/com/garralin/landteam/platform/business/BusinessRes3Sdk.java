/*
 * Builds one remote-service client for each of three business interfaces when the class loads,
 * keys each client by its interface in a static map, and hands them out both as Spring beans and
 * through static getters. All three clients are created with the same provider name, which also
 * locates the shared Res3ServiceProvider. The bean methods delegate to the static getters, so a
 * client injected by Spring and one fetched statically are the same object.
 */
package com.garralin.landteam.platform.business;

import com.garralin.landteam.platform.business.res3.api.bususer.BusUserCountRes3Service;
import com.garralin.landteam.platform.business.res3.api.bususer.BusUserRes3Service;
import com.garralin.landteam.platform.business.res3.api.orguser.OrgUserSelectRes3Service;
import com.garralin.landteam.platform.business.sdk.bususer.BusUserCountRes3SdkService;
import com.garralin.landteam.platform.business.sdk.bususer.BusUserRes3SdkService;
import com.garralin.landteam.platform.business.sdk.orguser.OrgUserSelectRes3SdkService;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class BusinessRes3Sdk {
  /**
   * Spring Boot registers this only when the context holds no other bean of this type, so an
   * application can supply its own implementation instead.
   */
  @Bean
  @ConditionalOnMissingBean
  public BusUserRes3Service busUserRes3Service() {
    return getBusUserRes3Service();
  }

  @Bean
  @ConditionalOnMissingBean
  public BusUserCountRes3Service busUserCountRes3Service() {
    return getBusUserCountRes3Service();
  }

  @Bean
  @ConditionalOnMissingBean
  public OrgUserSelectRes3Service orgUserSelectRes3Service() {
    return getOrgUserSelectRes3Service();
  }


  /**
   * The three clients and getRes3RemoteServiceProvider all share this name. It and the map must be
   * declared above the static block, because static initializers run in textual order.
   */
  private static String serviceProviderName = "platform-res3client";
  private static Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

  static {
    instances.put(BusUserRes3Service.class, new BusUserRes3SdkService(serviceProviderName));
    instances.put(OrgUserSelectRes3Service.class, new OrgUserSelectRes3SdkService(serviceProviderName));
    instances.put(BusUserCountRes3Service.class, new BusUserCountRes3SdkService(serviceProviderName));
  }

  /**
   * Looks the provider up by name on each call instead of holding a reference to it.
   */
  public static Res3ServiceProvider getRes3RemoteServiceProvider(){
    return Res3ServiceProvider.get(serviceProviderName);
  }
  public static BusUserRes3Service getBusUserRes3Service() {
    return getService(BusUserRes3Service.class);
  }

  public static BusUserCountRes3Service getBusUserCountRes3Service() {
    return getService(BusUserCountRes3Service.class);
  }

  public static OrgUserSelectRes3Service getOrgUserSelectRes3Service() {
    return getService(OrgUserSelectRes3Service.class);
  }


  /**
   * Returns null for an interface that was never put into the map. The unchecked cast holds for
   * the three keys used here, because each entry is stored under the interface it implements.
   */
  @SuppressWarnings("unchecked")
  private static<T> T getService(Class<T> face) {
    return (T)instances.get(face);
  }
}
