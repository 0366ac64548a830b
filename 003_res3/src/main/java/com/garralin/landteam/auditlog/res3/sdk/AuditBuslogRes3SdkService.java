/*
 * Client for the bus log interface. It forwards each addLog call to a proxy that the Res3Service
 * base provides for the provider name given at construction.
 */
package com.garralin.landteam.auditlog.res3.sdk;

import com.garralin.landteam.auditlog.res3.api.BusLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.reso.bus.BusLogAddReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

public class AuditBuslogRes3SdkService  extends Res3Service implements BusLogRes3Service{

	public AuditBuslogRes3SdkService(String providerName) {
		super(providerName);
		// Sets the springmvc method resolver on this interface's proxy service once, before any
		// call goes through it.
		this.getProxyService(BusLogRes3Service.class).setMethodResolver("springmvc");
	}
	
	private BusLogRes3Service getProxyService() {
		return (BusLogRes3Service)this.getProxyService(BusLogRes3Service.class).getProxy();
	}

	@Override
	public String addLog(BusLogAddReso reso) {
		return getProxyService().addLog(reso);
	}

	
	
	
}
