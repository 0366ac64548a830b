/*
 * Declares reading an AutoApproveConfig and running approval for an id under a flow key.
 */
package com.garralin.landteam.landcloud.servface.autoapprove;

import com.garralin.landteam.landcloud.model.autoapprove.dto.AutoApproveConfig;

public interface MAutoApproveService {

    AutoApproveConfig getConfig();

    void autoApprove(String id,String flowKey) throws Exception;

}
