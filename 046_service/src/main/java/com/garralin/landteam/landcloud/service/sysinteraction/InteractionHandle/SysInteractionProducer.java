/*
 * Picks the interaction factory for a company code, so callers get the matching pair of receive
 * and submit handlers from one lookup.
 */
package com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle;

import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.NjWwInteractionHandle.NjWwSysInteractionFactory;
import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.NjYgInteractionHandle.NjYgSysInteractionFactory;
import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory.AbstractSysInteractionFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 功能：接口集成生产者
 */
@Component
public class SysInteractionProducer {
  @Autowired
  NjYgSysInteractionFactory njYgSysInteractionFactory;
  @Autowired
  NjWwSysInteractionFactory njWwSysInteractionFactory;

  /**
   * The match ignores case, so "njyg" or "NjYg" select the NJYG factory. Any other code throws a
   * RuntimeException naming it, and a null code fails with a NullPointerException at the first
   * comparison.
   */
  public AbstractSysInteractionFactory getFactory(String companyCode) {
    if(companyCode.equalsIgnoreCase("NJYG")) {
      return njYgSysInteractionFactory;
    }else if(companyCode.equalsIgnoreCase("NJWW")) {
      return njWwSysInteractionFactory;
    }else {
      throw new RuntimeException("未找到与" + companyCode + "系统交互工厂类");
    }
  }
}
