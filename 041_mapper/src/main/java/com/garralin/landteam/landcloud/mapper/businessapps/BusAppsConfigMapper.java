/*
 * Mapper for BusAppsConfigPo rows keyed by String, adding a lookup by app id.
 */
package com.garralin.landteam.landcloud.mapper.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusAppsConfigDao;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsConfigPo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BusAppsConfigMapper extends BusAppsConfigDao, TkEntityMapper<BusAppsConfigPo,String> {
    /**
     * Returns a single object, so MyBatis gives null when no row matches and fails when more than
     * one row does.
     */
    BusAppsConfigPo findByAppsId(@Param("appsId") String appsId);
}
