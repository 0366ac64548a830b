/*
 * Client-side implementation of the user-select service: each method forwards its call unchanged
 * to a proxy obtained from the base class for the same interface, using the provider name passed
 * in.
 */
package com.garralin.landteam.platform.ucs.sdk;

import com.garralin.landteam.platform.ucs.res3user.api.user.EpaUserSelectRes3UserService;
import com.garralin.landteam.platform.ucs.res3user.api.user.reso.EpaUserInfoReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

public class EpaUserSelectRes3UserSdkService extends Res3Service implements EpaUserSelectRes3UserService {

    public EpaUserSelectRes3UserSdkService(String providerName) {
        super(providerName);
        // Sets the method resolver once here, before any forwarded call reads the proxy.
        getProxyService(EpaUserSelectRes3UserService.class)
                .setMethodResolver("springmvc");
    }

    /**
     * Looked up again on every call rather than cached in a field.
     */
    private EpaUserSelectRes3UserService getProxyService(){
        return
                (EpaUserSelectRes3UserService)
                        getProxyService(EpaUserSelectRes3UserService.class).getProxy();
    }


    @Override
    public EpaUserInfoReso getUserInfo() {
        return getProxyService().getUserInfo();
    }

    @Override
    public void updateUserInfo(String phone, String email, String idCard, String realName, String portrait, String gender) {
        getProxyService().updateUserInfo(phone, email, idCard, realName, portrait, gender);
    }
}
