/*
 * Client-side user registration that forwards each call to a proxy for the same interface, held by
 * the Res3Service base class.
 */
package com.garralin.landteam.platform.ucs.sdk;

import com.garralin.landteam.platform.ucs.res3.api.user.EpaRegisterUserRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserExistRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserAddReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

public class EpaRegisterUserRes3SdkService
  extends Res3Service
  implements EpaRegisterUserRes3Service
{
  public EpaRegisterUserRes3SdkService(String providerName)
  {
    // The base class is bound to the given provider name first. The proxy for this interface is
    // then set to the springmvc method resolver, so it is configured before any forwarded call.
    super(providerName);
    getProxyService(EpaRegisterUserRes3Service.class).setMethodResolver("springmvc"); } 
  private EpaRegisterUserRes3Service getProxyService() { return (EpaRegisterUserRes3Service)getProxyService(EpaRegisterUserRes3Service.class).getProxy();
  }
  @Override
  public EpaUserReso registerEpaUser(EpaUserAddReso userAddRto) throws EpaUserExistRes3Exception { return getProxyService().registerEpaUser(userAddRto);
  }
}
