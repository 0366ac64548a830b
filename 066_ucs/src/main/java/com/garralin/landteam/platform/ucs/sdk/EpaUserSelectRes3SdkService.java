/*
 * Client-side user lookups by name, id, phone or a list of names, plus single-field reads of
 * password, portrait and gender and a full info record. Each call is forwarded unchanged to the
 * Res3Service proxy for the same interface.
 */
package com.garralin.landteam.platform.ucs.sdk;

import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserSelectRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserNotFoundRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserInfoReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

import java.util.List;

public class EpaUserSelectRes3SdkService
  extends Res3Service
  implements EpaUserSelectRes3Service
{
  public EpaUserSelectRes3SdkService(String providerName)
  {
    super(providerName);
    // The provider name goes to the base class before the proxy for this interface is set to the
    // springmvc method resolver.
    getProxyService(EpaUserSelectRes3Service.class).setMethodResolver("springmvc"); } 
  private EpaUserSelectRes3Service getProxyService() { return (EpaUserSelectRes3Service)getProxyService(EpaUserSelectRes3Service.class).getProxy();
  }
  @Override
  public EpaUserReso getUserByUsername(String username) { return getProxyService().getUserByUsername(username);
  }
  @Override
  public EpaUserReso getUserByUserId(String userId) { return getProxyService().getUserByUserId(userId);
  }
  @Override
  public EpaUserReso getUserByUserphone(String userphone) { return getProxyService().getUserByUserphone(userphone);
  }
  /**
   * The names array is passed through as given, with no null or empty check here.
   */
  @Override
  public List<EpaUserReso> getUserByUsernames(String[] names) { return getProxyService().getUserByUsernames(names);
  }
  /**
   * Only this read declares EpaUserNotFoundRes3Exception, and the wrapper lets it pass unchanged
   * from the proxy.
   */
  @Override
  public String getUserpasswordByUserId(String userId) throws EpaUserNotFoundRes3Exception {
    return getProxyService().getUserpasswordByUserId(userId);
  }
  @Override
  public String getPortraitByUserId(String userId) { return getProxyService().getPortraitByUserId(userId);
  }
  @Override
  public String getGenderByUserId(String userId) { return getProxyService().getGenderByUserId(userId);
  }
  @Override
  public EpaUserInfoReso getUserInfoByUserId(String userId) { return getProxyService().getUserInfoByUserId(userId);
  }
}
