/*
 * Declares reads of default business functions, either filtered by a search object or listed for
 * one app.
 */
package com.garralin.landteam.landcloud.servface.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusFunctionDefaultDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionDefaultPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusFunctionDefaultSeo;

import java.util.List;

public interface BusFunctionDefaultService {

    List<BusFunctionDefaultDto> findBusFunctionDefaults(BusFunctionDefaultSeo busFunctionDefaultSeo);

    /**
     * Returns persistence entities, whereas the filtered search returns DTOs.
     */
    List<BusFunctionDefaultPo> findBusFunctionDefaultsByappId(String appId);
}
