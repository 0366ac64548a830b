/*
 * Client-side access to real-name data: three lookups, by user id or by real name, and one update.
 * Each is handed unchanged to the Res3Service proxy for the same interface.
 */
package com.garralin.landteam.platform.ucs.sdk;

import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserRealNameRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserNotFoundRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaRealNameAddReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaRealNameReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

import java.util.List;

public class EpaUserRealNameRes3SdkService
  extends Res3Service
  implements EpaUserRealNameRes3Service
{
  public EpaUserRealNameRes3SdkService(String providerName)
  {
    super(providerName);
    // Sets the springmvc method resolver on this interface's proxy once, right after the provider
    // name is passed to the base class.
    getProxyService(EpaUserRealNameRes3Service.class).setMethodResolver("springmvc"); } 
  private EpaUserRealNameRes3Service getProxyService() { return (EpaUserRealNameRes3Service)getProxyService(EpaUserRealNameRes3Service.class).getProxy();
  }
  @Override
  public EpaRealNameReso searchRealNameByUserId(String userId) { return getProxyService().searchRealNameByUserId(userId);
  }
  @Override
  public List<EpaRealNameReso> searchListByRealName(String realName) { return getProxyService().searchListByRealName(realName);
  }
  @Override
  public List<EpaUserReso> searchEpaUserByRealName(String realName) { return getProxyService().searchEpaUserByRealName(realName);
  }
  /**
   * Adds no handling of its own: an EpaUserNotFoundRes3Exception from the proxy reaches the caller
   * as is, and no result is returned.
   */
  @Override
  public void updateUserRealName(EpaRealNameAddReso epaRealNameAddReso) throws EpaUserNotFoundRes3Exception { getProxyService().updateUserRealName(epaRealNameAddReso);
  }
}
