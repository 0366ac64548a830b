/*
 * Builds one client for the user-select service when the class loads, keyed by its interface, and
 * hands out that same instance both as a Spring bean and through static getters.
 */
package com.garralin.landteam.platform.ucs;

import com.garralin.landteam.platform.ucs.res3user.api.user.EpaUserSelectRes3UserService;
import com.garralin.landteam.platform.ucs.sdk.EpaUserSelectRes3UserSdkService;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

@Configurable
public class UcsRes3UserSdk {
	/**
	 * Created only when no other bean of this type exists; returns the static instance, not a new
	 * one.
	 */
	@Bean
	@ConditionalOnMissingBean()
	public EpaUserSelectRes3UserService epaUserSelectRes3UserService() {
		return getEpaUserSelectRes3UserService();
	}

	private static String serviceProviderName = "platform-res3user";
	private static Map<Class<?>, Object> instances
			= new ConcurrentHashMap<Class<?>, Object>();

	static{
		// Runs after serviceProviderName is set above, so the client gets that name.
		instances.put(EpaUserSelectRes3UserService.class, new EpaUserSelectRes3UserSdkService(serviceProviderName));
	}

	/**
	 * 获取服务提供者
	 * */
	public static Res3ServiceProvider getRes3ServiceProvider() {
		return Res3ServiceProvider.get(serviceProviderName);
	}

	public static EpaUserSelectRes3UserService getEpaUserSelectRes3UserService() {
		return getService(EpaUserSelectRes3UserService.class);
	}

	private static <T> T getService(Class<T> face){
		// Returns null for any interface not put in the map.
		return (T)instances.get(face);
	}
}
