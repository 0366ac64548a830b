/*
 * Receive handler for the NJYG side that always passes authentication, because its flag starts
 * true and nothing in the class changes it.
 */
package com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.NjYgInteractionHandle;

import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory.InteractionReceiveInterface;

import org.springframework.stereotype.Service;

/**
 * 功能：接收内网系统数据
 */
@Service
public class NjYgInteractionReceive implements InteractionReceiveInterface {

  /**
   * Private with no setter, so authentication() keeps returning true.
   */
  private Boolean isAuthentication = true;
  @Override
  public Boolean authentication() throws Exception {

    return isAuthentication;
  }

  @Override
  public Boolean handleReceiveData(Object data, String taskCode) throws Exception {
    return null;
  }
}
