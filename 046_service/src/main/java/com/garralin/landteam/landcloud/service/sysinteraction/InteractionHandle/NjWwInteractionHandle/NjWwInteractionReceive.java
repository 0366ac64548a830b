/*
 * Receiver for data from the external-network system. authentication reports the isAuthentication
 * flag, which starts true and has no setter here. handleReceiveData returns null whatever data
 * arrives.
 */
package com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.NjWwInteractionHandle;

import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory.InteractionReceiveInterface;

import org.springframework.stereotype.Service;

/**
 * 功能：接收外网系统数据
 */
@Service
public class NjWwInteractionReceive implements InteractionReceiveInterface {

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
