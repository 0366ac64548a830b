/*
 * Keeps one shared instance; the first getService call registers a base host per profile (DEV,
 * TEST, PRO) under one key, and getHost prefixes a URI with the active profile's host.
 */
package com.garralin.landteam.cloudquery.sdk;

import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.sdk.GwSdkProfileConfig;

public class SdkCloudqueryService {
	private static final GiLoger log = GwLoger.getLoger(SdkCloudqueryService.class);
	private static final String BusType_host ="_garralin_host";// 服务解析
	private SdkCloudqueryService() {
	}
	
	/**
	 * Stays null until the first getService call.
	 */
	private static SdkCloudqueryService me=null;
	public static SdkCloudqueryService getService() {
		if(me==null) {
			me=new SdkCloudqueryService();
			//dev test pro
			GwSdkProfileConfig.setConfig(GwSdkProfileConfig.ProfileEnum.DEV,BusType_host, "http://localhost:3337");
			GwSdkProfileConfig.setConfig(GwSdkProfileConfig.ProfileEnum.TEST,BusType_host, "http://demo-dev.example");
			GwSdkProfileConfig.setConfig(GwSdkProfileConfig.ProfileEnum.PRO,BusType_host, "http://demo.example");

		}
		
		return me;
	}
	
	private String getHost(String uri) {
	return GwSdkProfileConfig.getConfig(GwSdkProfileConfig.ProfileLocal.get(), BusType_host)+uri;
	}
	
	
}
