/*
 * Builds one client per audit log interface (user, info, web and bus) when the class loads, keys
 * each by its interface in a shared map, and hands them out through the static getters or as
 * Spring beans. The bean methods return the same objects as the static getters, so both paths
 * share one instance per interface. @ConditionalOnMissingBean lets a bean of the same type defined
 * elsewhere take precedence over these.
 */
package com.garralin.landteam.auditlog.res3;

import com.garralin.landteam.auditlog.res3.api.BusLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.InfoLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.UserLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.WebLogRes3Service;
import com.garralin.landteam.auditlog.res3.sdk.AuditBuslogRes3SdkService;
import com.garralin.landteam.auditlog.res3.sdk.AuditInfologRes3SdkService;
import com.garralin.landteam.auditlog.res3.sdk.AuditUserlogRes3SdkService;
import com.garralin.landteam.auditlog.res3.sdk.AuditWeblogRes3SdkService;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

public class AuditlogRes3Sdk {
	
	@Bean
	@ConditionalOnMissingBean
	public UserLogRes3Service userLogRes3Service() {
			return getUserLogRes3Service();
	}
	
	@Bean
	@ConditionalOnMissingBean
	public InfoLogRes3Service infoLogRes3Service() {
			return getInfoLogRes3Service();
	}
	
	@Bean
	@ConditionalOnMissingBean
	public WebLogRes3Service webLogRes3Service() {
			return getWebLogRes3Service();
	}
	
	@Bean
	@ConditionalOnMissingBean
	public BusLogRes3Service busLogRes3Service() {
			return getBusLogRes3Service();
	}
	
	/**
	 * Read only by the static block, so changing it after the class has loaded does not affect the
	 * clients already built.
	 */
	public static String serviceProviderName="auditlog-res3client";
	
	/**
	 * Written only during class initialization; afterwards it is only read.
	 */
	public static Map<Class<?>, Object> instances = new ConcurrentHashMap<Class<?>, Object>();
	
	static {
		// Runs after both fields above are set, because static initializers run in textual order.
		// The provider is looked up before any client is built, and the result is not kept.
		getRes3ServiceProvider();
		instances.put(UserLogRes3Service.class, new AuditUserlogRes3SdkService(serviceProviderName));
		instances.put(InfoLogRes3Service.class, new AuditInfologRes3SdkService(serviceProviderName));
		instances.put(WebLogRes3Service.class, new AuditWeblogRes3SdkService(serviceProviderName));
		instances.put(BusLogRes3Service.class, new AuditBuslogRes3SdkService(serviceProviderName));
	}
	
	public static Res3ServiceProvider getRes3ServiceProvider() {
		return Res3ServiceProvider.get(serviceProviderName);
	}
	
	/**
	 * Unchecked cast: returns null for any interface other than the four placed in the map.
	 */
	public static <T> T getService(Class<T> face) {
		return (T)instances.get(face);
	}
	
	public static UserLogRes3Service getUserLogRes3Service() {
		return getService(UserLogRes3Service.class);
	}
	
	public static InfoLogRes3Service getInfoLogRes3Service() {
		return getService(InfoLogRes3Service.class);
	}
	
	public static WebLogRes3Service getWebLogRes3Service() {
		return getService(WebLogRes3Service.class);
	}
	
	public static BusLogRes3Service getBusLogRes3Service() {
		return getService(BusLogRes3Service.class);
	}
}
