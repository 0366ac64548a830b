/*
 * Implements the bus user service interface as a thin forwarder. Each method calls the same
 * method, with the same arguments, on a proxy for that interface taken from the inherited
 * Res3Service lookup, and returns its result unchanged. The constructor hands its provider name to
 * Res3Service, and BusUserRes3Sdk creates one instance with the name platform-res3user.
 */
package com.garralin.landteam.platform.bususer.sdk;

import com.garralin.landteam.platform.business.res3user.api.user.BusUserRes3UserService;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyAddReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyDetailReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserInfoByUserReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserStatusByUserReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

public class BusUserRes3UserSdkService extends Res3Service implements BusUserRes3UserService {

    public BusUserRes3UserSdkService(String providerName) {
        super(providerName);
    }

    /**
     * Fetched on each call rather than kept in a field, so every forwarded method goes through the
     * lookup.
     */
    private BusUserRes3UserService getProxyService(){
        return ((BusUserRes3UserService)getProxyService(BusUserRes3UserService.class).getProxy());
    }

    @Override
    public BusUserInfoByUserReso userInfo() {
        return getProxyService().userInfo();
    }

    @Override
    public BusUserStatusByUserReso userStatus() {
        return getProxyService().userStatus();
    }

    @Override
    public String cancelApplyById(String applyId, String busUserId, String reason) {
        return getProxyService().cancelApplyById(applyId, busUserId, reason);
    }

    @Override
    public BusUserApplyDetailReso loadBusUserApplyById(String applyId) {
        return getProxyService().loadBusUserApplyById(applyId);
    }

    @Override
    public String addBusUserApply(BusUserApplyAddReso busUserApplyAddReso) {
        return getProxyService().addBusUserApply(busUserApplyAddReso);
    }

    @Override
    public BusUserApplyDetailReso loadLastBusUserApply() {
        return getProxyService().loadLastBusUserApply();
    }
}
