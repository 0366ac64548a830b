/*
 * Client-side paged user search that passes the search criteria and page parameters unchanged to a
 * proxy of the same interface, obtained from the Res3Service base class.
 */
package com.garralin.landteam.platform.ucs.sdk;

import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserPageSelectRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserPager;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserSearchReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;
import com.gw.base.data.page.support.GwPageParam;

public class EpaUserPageSelectRes3SdkService
  extends Res3Service
  implements EpaUserPageSelectRes3Service
{
  public EpaUserPageSelectRes3SdkService(String providerName)
  {
    super(providerName);
    getProxyService(EpaUserPageSelectRes3Service.class).setMethodResolver("springmvc"); } 
  /**
   * Fetches the proxy on every call instead of keeping it in a field. The cast matches the
   * interface class used as the lookup key.
   */
  private EpaUserPageSelectRes3Service getProxyService() { return (EpaUserPageSelectRes3Service)getProxyService(EpaUserPageSelectRes3Service.class).getProxy();
  }
  @Override
  public EpaUserPager searchPage(EpaUserSearchReso userSearchRto, GwPageParam pageParam) { return getProxyService().searchPage(userSearchRto, pageParam);
  }
}
