/*
 * Client-side implementation of the user-count interface. Each method fetches the proxy for
 * BusUserCountRes3Service from the inherited Res3Service and forwards its arguments unchanged,
 * returning whatever the proxy returns. It adds no checks, caching or conversion of its own, so
 * nulls and failures pass straight through to the caller.
 */
package com.garralin.landteam.platform.business.sdk.bususer;

import com.garralin.landteam.platform.business.res3.api.bususer.BusUserCountRes3Service;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserOrgCountReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserOrgRegionCountReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserRegionCountReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

import java.util.List;

public class BusUserCountRes3SdkService extends Res3Service
    implements BusUserCountRes3Service {

  /**
   * The provider name selects the Res3 provider that the inherited base class works against.
   * BusinessRes3Sdk passes its single shared name.
   */
  public BusUserCountRes3SdkService(String providerName) {
    super(providerName);
  }


  /**
   * Resolves the proxy anew on every call rather than keeping it in a field.
   */
  private BusUserCountRes3Service getProxyService() {
    return (BusUserCountRes3Service) getProxyService(BusUserCountRes3Service.class).getProxy();
  }

  @Override
  public Long countAllBusUser() {
    return getProxyService().countAllBusUser();
  }

  @Override
  public List<UserRegionCountReso> countRegion(String regionType, Integer regionRole) {
    return getProxyService().countRegion(regionType, regionRole);
  }

  @Override
  public List<UserOrgCountReso> countOrg(List<String> orgIds) {
    return getProxyService().countOrg(orgIds);
  }

  @Override
  public Long countOrgRegionCurrentMouthIncrement(String regionCode) {
    return getProxyService().countOrgRegionCurrentMouthIncrement(regionCode);
  }

  @Override
  public List<UserOrgRegionCountReso> countOrgRegionCurrentYearIncrement() {
    return getProxyService().countOrgRegionCurrentYearIncrement();
  }
}
