/*
 * Implements the approval service interface by forwarding each call, unchanged, to a proxy for
 * that same interface. The proxy comes from the inherited Res3Service lookup for the provider name
 * passed at construction.
 */
package com.garralin.landteam.platform.bususer.sdk;

import com.garralin.landteam.platform.business.res3user.api.user.BusUserApproveRes3UserService;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyDetailResoPager;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserApproveAddReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApproveSearchReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;
import com.gw.base.data.page.support.GwPageParam;

public class BusUserApproveRes3UserSdkService extends Res3Service implements BusUserApproveRes3UserService {

    public BusUserApproveRes3UserSdkService(String providerName) {
        super(providerName);
    }

    /**
     * Looked up again on every call. The cast is sound because the interface passed to the lookup
     * is the one cast to.
     */
    private BusUserApproveRes3UserService getProxyService(){
        return ((BusUserApproveRes3UserService)getProxyService(BusUserApproveRes3UserService.class).getProxy());
    }

    @Override
    public String busUserApprove(BusUserApproveAddReso param) {
        return getProxyService().busUserApprove(param);
    }

    @Override
    public BusUserApplyDetailResoPager busUserApprovePage(BusUserApproveSearchReso searchReso, GwPageParam pageParam) {
        return getProxyService().busUserApprovePage(searchReso, pageParam);
    }
}
