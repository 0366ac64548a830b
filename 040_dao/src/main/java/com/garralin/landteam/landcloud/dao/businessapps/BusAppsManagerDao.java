/*
 * Data-access contract for BusAppsManagerPo entities keyed by String, reading and deleting
 * managers per appsId.
 */
package com.garralin.landteam.landcloud.dao.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsManagerDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsManagerPo;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface BusAppsManagerDao extends GiEntityDao<BusAppsManagerPo, String> {
    List<BusAppsManagerDto> findByAppsId(String appsId);

    /**
     * Returns void, so the caller cannot tell how many rows went.
     */
    void delByAppsId(String appsId);
}
