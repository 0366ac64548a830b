/*
 * Declares one write: set the status of a module, identified by id, to a new Integer.
 */
package com.garralin.landteam.landcloud.servface.businessapps;

public interface BusFunctionModuleService {

    void updateModuleStatus(String id, Integer newStatus);
}
