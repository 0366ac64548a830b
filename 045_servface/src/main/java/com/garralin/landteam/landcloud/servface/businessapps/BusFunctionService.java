/*
 * Declares reads of business functions and a rename. Functions can be found by a search object or
 * by app id, with or without their modules.
 */
package com.garralin.landteam.landcloud.servface.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusFunctionDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusFunctionSeo;

import java.util.List;

public interface BusFunctionService {

    List<BusFunctionDto> findBusFunctions(BusFunctionSeo busFunctionSeo);

    List<BusFunctionDto> findBusFunctionsByappId(String appId);

    /**
     * Same app-id lookup as above, but each DTO is expected to include its modules as well.
     */
    List<BusFunctionDto> findBusFunctionAndModulesByappId(String appId);

    /**
     * Returns the updated entity, not a DTO as the three finders do.
     */
    BusFunctionPo updateFunctionName(String functionId, String newFunctionName);
}
