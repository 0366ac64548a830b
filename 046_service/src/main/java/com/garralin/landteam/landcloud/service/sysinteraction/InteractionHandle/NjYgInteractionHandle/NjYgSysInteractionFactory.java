/*
 * Supplies the receive and submit handlers for the NJYG side. SysInteractionProducer hands back
 * this factory for the company code NJYG, and the caller then takes the handlers from it.
 */
package com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.NjYgInteractionHandle;

import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory.AbstractSysInteractionFactory;
import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory.InteractionReceiveInterface;
import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory.InteractionSubmitInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 功能：提供内网系统交互模块接口实现类
 */
@Component
public class NjYgSysInteractionFactory implements AbstractSysInteractionFactory {

  @Autowired
  NjYgInteractionReceive njYgInteractionReceive;

  @Autowired
  NjYgInteractionSubmit njYgInteractionSubmit;

  @Override
  public InteractionReceiveInterface createInteractionReceive() {
    // Both create methods return the injected beans directly, so repeated calls share one handler
    // object each instead of making new ones.
    return njYgInteractionReceive;
  }

  @Override
  public InteractionSubmitInterface createInteractionSubmit() {
    return njYgInteractionSubmit;
  }
}
