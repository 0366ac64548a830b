/*
 * Client-side updates to a user's active state and stored password, each forwarded unchanged to
 * the Res3Service proxy for the same interface. None of them returns a value.
 */
package com.garralin.landteam.platform.ucs.sdk;

import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserUpdateRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.em.EpaUserStateActiveRes3Em;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

public class EpaUserUpdateRes3SdkService
  extends Res3Service
  implements EpaUserUpdateRes3Service
{
  public EpaUserUpdateRes3SdkService(String providerName)
  {
    super(providerName);
    // Applies the springmvc method resolver to this interface's proxy after the base class
    // receives the provider name.
    getProxyService(EpaUserUpdateRes3Service.class).setMethodResolver("springmvc"); } 
  private EpaUserUpdateRes3Service getProxyService() { return (EpaUserUpdateRes3Service)getProxyService(EpaUserUpdateRes3Service.class).getProxy();
  }
  @Override
  public void updateStateActive(String userId, EpaUserStateActiveRes3Em subjectUserStateActiveEm) { getProxyService().updateStateActive(userId, subjectUserStateActiveEm);
  }
  /**
   * Plain and already-encrypted passwords go through separate methods, and this wrapper passes
   * either string as given.
   */
  @Override
  public void updatePassword(String userId, String password) { getProxyService().updatePassword(userId, password);
  }
  @Override
  public void updateEncryptionPassword(String userId, String encryptionPassword) { getProxyService().updateEncryptionPassword(userId, encryptionPassword);
  }
}
