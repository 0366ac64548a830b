/*
 * Contract for a per-system factory that hands out one receive handler and one submit handler.
 */
package com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory;

/**
 * 功能：抽象外网系统工厂
 */
public interface AbstractSysInteractionFactory {

  InteractionReceiveInterface createInteractionReceive();

  InteractionSubmitInterface createInteractionSubmit();

}
