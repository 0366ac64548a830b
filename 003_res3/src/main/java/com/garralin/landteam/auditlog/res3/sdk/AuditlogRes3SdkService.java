/*
 * Implements the user-log service by forwarding each call to a proxy that the inherited
 * Res3Service provides for the given provider name.
 */
package com.garralin.landteam.auditlog.res3.sdk;

import com.garralin.landteam.auditlog.res3.api.user.UserLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.user.reso.UserLogAddReso;
import com.garralin.landteam.auditlog.res3.api.user.reso.UserLogReso;
import com.garralin.landteam.auditlog.res3.api.user.reso.UserLogSearchReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;
import com.gw.base.data.page.support.GwPageParam;
import com.gw.base.data.page.support.GwPager;

public class AuditlogRes3SdkService extends Res3Service implements UserLogRes3Service {
    public AuditlogRes3SdkService(String providerName){
        super(providerName);
        // Set once at construction, before addLog or searchList first fetch the proxy.
        getProxyService(UserLogRes3Service.class).setMethodResolver("springmvc");
    }

    /**
     * Fetched anew on every call rather than kept in a field.
     */
    private UserLogRes3Service getProxyService(){
        return getProxyService(UserLogRes3Service.class).getProxy();
    }
    @Override
    public String addLog(UserLogAddReso reso) {
        return getProxyService().addLog(reso);
    }

    @Override
    public GwPager<UserLogReso> searchList(UserLogSearchReso seo, GwPageParam pageParam) {
        // Arguments and the returned page pass through unchanged.
        return getProxyService().searchList(seo,pageParam);
    }
}
