/*
 * Client for the user log interface. It passes adding a log and paged searching, arguments
 * unchanged, to a proxy that the Res3Service base supplies for the provider name given at
 * construction.
 */
package com.garralin.landteam.auditlog.res3.sdk;

import com.garralin.landteam.auditlog.res3.api.UserLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogAddReso;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogResoPager;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogSearchReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;
import com.gw.base.data.page.support.GwPageParam;

public class AuditUserlogRes3SdkService extends Res3Service implements UserLogRes3Service {

	public AuditUserlogRes3SdkService(String providerName) {
		super(providerName);
		// Selects the springmvc method resolver for this interface's proxy service before any
		// forwarded call.
		this.getProxyService(UserLogRes3Service.class).setMethodResolver("springmvc");
	}
	
	/**
	 * Looks the proxy up anew on each call; nothing is cached here.
	 */
	private UserLogRes3Service getProxyService() {
		return (UserLogRes3Service)this.getProxyService(UserLogRes3Service.class).getProxy();
	}
	
	@Override
	public String addLog(UserLogAddReso reso) {
		return getProxyService().addLog(reso);
	}

	@Override
	public UserLogResoPager searchPager(UserLogSearchReso seo, GwPageParam pageParam) {
		return getProxyService().searchPager(seo, pageParam);
	}

}
