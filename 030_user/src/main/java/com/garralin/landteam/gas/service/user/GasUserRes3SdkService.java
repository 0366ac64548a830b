/*
 * Client-side implementation of the remote user service. It passes the provider name to the
 * Res3Service base and forwards every interface method to a proxy obtained from that base,
 * returning the proxy's result unchanged.
 */
package com.garralin.landteam.gas.service.user;

import com.garralin.landteam.gas.res3.api.user.GasUserRes3Service;
import com.garralin.landteam.gas.res3.api.user.reso.GasUserReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

public class GasUserRes3SdkService extends Res3Service implements GasUserRes3Service {
    /**
     * 构造函数
     *
     * @param providerName 服务名称
     */
    protected GasUserRes3SdkService(String providerName) {
        // The base class keeps the provider name. GasUserRes3Sdk builds the one instance with its
        // serviceProviderName, and the protected constructor limits creation to this package and
        // subclasses.
        super(providerName);
    }

    private  GasUserRes3Service getProxyService(){
        // Asked for again on every forwarded call rather than stored in a field.
        return getProxyService(GasUserRes3Service.class).getProxy();
    }

    @Override
    public GasUserReso loadUserByUsername(String username) {
        return this.getProxyService().loadUserByUsername(username);
    }

    @Override
    public GasUserReso loadUserByPhone(String phone) {
        return this.getProxyService().loadUserByPhone(phone);
    }

    @Override
    public GasUserReso loadUserByUserId(String userId) {
        return this.getProxyService().loadUserByUserId(userId);
    }

    @Override
    public GasUserReso registerUser(String username, String phone, String email, String idcard) {
        return this.getProxyService().registerUser(username,phone,email,idcard);
    }

    @Override
    public String updatePassword(String userId, String password) {
        return this.getProxyService().updatePassword(userId,password);
    }

    @Override
    public boolean matchPassword(String userId, String password) {
        return this.getProxyService().matchPassword(userId,password);
    }
}
