/*
 * Mapper for BusAppsManagerPo rows keyed by String, adding a list by app id and a delete by app
 * id.
 */
package com.garralin.landteam.landcloud.mapper.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusAppsManagerDao;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsManagerDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsManagerPo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BusAppsManagerMapper extends BusAppsManagerDao,TkEntityMapper<BusAppsManagerPo,String> {
    List<BusAppsManagerDto> findByAppsId(@Param("appsId") String appsId);

    /**
     * Declared void, so the number of deleted rows is not returned.
     */
    void delByAppsId(@Param("appsId") String appsId);
}
