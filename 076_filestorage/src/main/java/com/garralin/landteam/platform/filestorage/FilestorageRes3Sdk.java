/*
 * Builds one remote proxy of FilestorageRes3Service when the class loads and hands out that same
 * instance in two ways: as a Spring bean, and through static getters for code outside the Spring
 * context.
 */
package com.garralin.landteam.platform.filestorage;

import com.garralin.landteam.platform.filestorage.res3.api.file.FilestorageRes3Service;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 文件存储中心客户端：FilestorageRes3Service 的远程代理，经 platform-res3client 调用
 */
@Configuration
public class FilestorageRes3Sdk {

  private static String serviceProviderName = "platform-res3client";
  /**
   * The proxy is created during static initialisation. If building it throws, the class fails to
   * load, and the bean and both getters fail with it.
   */
  private static FilestorageRes3Service filestorageRes3Service = new Res3Service(serviceProviderName)
      .getProxyService(FilestorageRes3Service.class).getProxy();

  /**
   * The bean is registered only when the context has no other FilestorageRes3Service bean, so a
   * local implementation replaces this proxy.
   */
  @Bean
  @ConditionalOnMissingBean
  public FilestorageRes3Service filestorageRes3Service() {
    return getFilestorageRes3Service();
  }

  /**
   * Looks up the provider by the same name the proxy was built with, so both refer to one client.
   */
  public static Res3ServiceProvider getRes3ServiceProvider() {
    return Res3ServiceProvider.get(serviceProviderName);
  }

  public static FilestorageRes3Service getFilestorageRes3Service() {
    return filestorageRes3Service;
  }
}
