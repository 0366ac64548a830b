/*
 * Fallback receive handler whose authentication always reports false, because its private flag
 * starts false and is never reassigned.
 */
package com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory;

public class DefaultInteractionReceive implements InteractionReceiveInterface{
  private Boolean isAuthentication = false;
  @Override
  public Boolean authentication() throws Exception{

    return isAuthentication;
  }

  @Override
  public Boolean handleReceiveData(Object data, String taskCode) throws Exception {
    return null;
  }
}
