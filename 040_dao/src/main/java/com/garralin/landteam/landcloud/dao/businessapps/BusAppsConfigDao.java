/*
 * Data-access contract for BusAppsConfigPo entities keyed by String, adding a single-result lookup
 * by appsId.
 */
package com.garralin.landteam.landcloud.dao.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsConfigPo;
import com.gw.base.gpa.dao.GiEntityDao;

public interface BusAppsConfigDao extends GiEntityDao<BusAppsConfigPo, String> {
    BusAppsConfigPo findByAppsId(String appsId);
}
