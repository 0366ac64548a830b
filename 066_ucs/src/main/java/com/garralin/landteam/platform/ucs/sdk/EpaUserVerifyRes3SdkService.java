/*
 * Client-side credential checks by username or by phone number, each returning the boolean
 * produced by the Res3Service proxy for the same interface.
 */
package com.garralin.landteam.platform.ucs.sdk;

import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserVerifyRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserNotActiveRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserNotFoundRes3Exception;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

public class EpaUserVerifyRes3SdkService
  extends Res3Service
  implements EpaUserVerifyRes3Service
{
  public EpaUserVerifyRes3SdkService(String providerName)
  {
    super(providerName);
    // Sets the springmvc method resolver on the proxy once per instance, right after the base
    // class is given the provider name.
    getProxyService(EpaUserVerifyRes3Service.class).setMethodResolver("springmvc"); } 
  private EpaUserVerifyRes3Service getProxyService() { return (EpaUserVerifyRes3Service)getProxyService(EpaUserVerifyRes3Service.class).getProxy();
  }
  /**
   * Neither check catches anything. Not-found and not-active exceptions from the proxy pass
   * straight to the caller, apart from a false result.
   */
  @Override
  public boolean checkUsernamePassword(String username, String password) throws EpaUserNotFoundRes3Exception, EpaUserNotActiveRes3Exception {
    return getProxyService().checkUsernamePassword(username, password);
  }
  @Override
  public boolean checkUserphonePassword(String userphone, String password) throws EpaUserNotFoundRes3Exception, EpaUserNotActiveRes3Exception {
    return getProxyService().checkUserphonePassword(userphone, password);
  }
}
