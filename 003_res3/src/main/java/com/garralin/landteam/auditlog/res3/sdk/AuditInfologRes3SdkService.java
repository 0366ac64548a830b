/*
 * Client for the info log interface. It forwards adding a log and paged searching, arguments
 * unchanged, to a proxy that the Res3Service base provides for the provider name given at
 * construction.
 */
package com.garralin.landteam.auditlog.res3.sdk;

import com.garralin.landteam.auditlog.res3.api.InfoLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogAddReso;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogResoPager;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogSearchReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;
import com.gw.base.data.page.support.GwPageParam;

public class AuditInfologRes3SdkService extends Res3Service implements InfoLogRes3Service {

	public AuditInfologRes3SdkService(String providerName) {
		super(providerName);
		// Configures the proxy service with the springmvc method resolver up front, so both
		// methods below use it.
		this.getProxyService(InfoLogRes3Service.class).setMethodResolver("springmvc");
	}
	
	/**
	 * Fetches the proxy from the base class on every call instead of keeping it in a field.
	 */
	private InfoLogRes3Service getProxyService() {
		return (InfoLogRes3Service)this.getProxyService(InfoLogRes3Service.class).getProxy();
	}
	

	@Override
	public String addLog(InfoLogAddReso reso) {
		return getProxyService().addLog(reso);
	}


	@Override
	public InfoLogResoPager searchPager(InfoLogSearchReso seo, GwPageParam pageParam) {
		return getProxyService().searchPager(seo, pageParam);
	}

	
}
