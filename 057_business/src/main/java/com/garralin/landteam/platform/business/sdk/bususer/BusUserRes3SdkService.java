/*
 * Client-side implementation of the business-user interface. Each call is forwarded, with its
 * arguments unchanged, to a proxy for BusUserRes3Service obtained from the inherited Res3Service.
 * Reads, updates, registration, applications and access grants all use the same one-line
 * delegation, so results, nulls and exceptions come back from the proxy as they are.
 */
package com.garralin.landteam.platform.business.sdk.bususer;

import com.garralin.landteam.platform.business.res3.api.bususer.BusUserRes3Service;
import com.garralin.landteam.platform.business.res3.api.bususer.exp.BusUserExistRes3Exception;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserAddReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserApplyReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserInfoReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserUpdateReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserAddReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

public class BusUserRes3SdkService extends Res3Service
    implements BusUserRes3Service {

  /**
   * BusinessRes3Sdk creates a single shared instance of this class in its static initializer,
   * using its one provider name.
   */
  public BusUserRes3SdkService(String providerName) {
    super(providerName);
  }

  /**
   * Looked up through the base class on each call. The cast relies on the proxy being built for
   * the BusUserRes3Service interface passed in.
   */
  private BusUserRes3Service getProxyService() {
    return (BusUserRes3Service) getProxyService(BusUserRes3Service.class).getProxy();
  }

  @Override
  public BusUserInfoReso updateBusUser(BusUserUpdateReso reso) {
    return getProxyService().updateBusUser(reso);
  }

  @Override
  public void updateEnable(String userId, Integer enable) {
    getProxyService().updateEnable(userId, enable);
  }

  @Override
  public BusUserInfoReso registerBusUser(BusUserAddReso reso) {
    return getProxyService().registerBusUser(reso);
  }

  @Override
  public void applyBusUser(BusUserApplyReso reso) {
    getProxyService().applyBusUser(reso);
  }

  /**
   * BusUserExistRes3Exception is declared here because the interface declares it. Any such
   * exception raised by the proxy call propagates unchanged.
   */
  @Override
  public UserReso registerUser(UserAddReso reso) throws BusUserExistRes3Exception {
    return getProxyService().registerUser(reso);
  }

  @Override
  public UserReso registerUserAndApplyBusUser(UserAddReso reso) throws BusUserExistRes3Exception {
    return getProxyService().registerUserAndApplyBusUser(reso);
  }

  @Override
  public BusUserInfoReso userInfo(String busUserId) {
    return getProxyService().userInfo(busUserId);
  }

  /**
   * The boolean is the proxy's own result, passed back without interpretation.
   */
  @Override
  public boolean addBusUserAc(String busUserId, String appId, String clientId) {
    return getProxyService().addBusUserAc(busUserId, appId, clientId);
  }

  @Override
  public BusUserInfoReso getUserInfo(String userId, String appId, String regionCode,
      String orgId) {
    return getProxyService().getUserInfo(userId, appId, regionCode, orgId);
  }
}
