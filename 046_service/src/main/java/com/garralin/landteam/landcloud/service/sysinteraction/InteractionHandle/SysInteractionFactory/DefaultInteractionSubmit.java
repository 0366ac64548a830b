/*
 * Fallback submit handler: getAuthentication always answers false from a private flag that is
 * never reassigned, and sending data yields null instead of a response.
 */
package com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory;

import java.util.Map;

public class DefaultInteractionSubmit implements InteractionSubmitInterface{
  private Boolean hasAuthentication = false;

  @Override
  public Boolean getAuthentication() throws Exception{

    return hasAuthentication;
  }

  @Override
  public String sendDataWithAuthentication(String url, String type, Map<String, String> data) throws Exception {
    return null;
  }
}
