/*
 * Client for the web log interface. It forwards addLog to a proxy that the Res3Service base
 * provides for the provider name given at construction.
 */
package com.garralin.landteam.auditlog.res3.sdk;

import com.garralin.landteam.auditlog.res3.api.WebLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.reso.web.WebLogAddReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

public class AuditWeblogRes3SdkService extends Res3Service implements WebLogRes3Service{

	public AuditWeblogRes3SdkService(String providerName) {
		super(providerName);
		// Sets the springmvc method resolver on the proxy service once, before addLog can use it.
		this.getProxyService(WebLogRes3Service.class).setMethodResolver("springmvc");
	}
	
	private WebLogRes3Service getProxyService() {
		return (WebLogRes3Service)this.getProxyService(WebLogRes3Service.class).getProxy();
	}

	@Override
	public String addLog(WebLogAddReso reso) {
		return getProxyService().addLog(reso);
	}
	
}
