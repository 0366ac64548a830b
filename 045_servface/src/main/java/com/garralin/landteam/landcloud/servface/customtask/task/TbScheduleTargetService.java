/*
 * Declares no methods, so a reference of this type offers only what Object provides.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

public interface TbScheduleTargetService {
}
