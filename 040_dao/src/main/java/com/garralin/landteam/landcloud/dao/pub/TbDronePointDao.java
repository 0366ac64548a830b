/*
 * Declares String-keyed data access for TbDronePoint records, adding a list lookup by airport
 * name.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.statistics.entity.TbDronePoint;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbDronePointDao extends GiEntityDao<TbDronePoint, String> {

    /**查询无人机某个停机坪*/
    List<TbDronePoint> queryByAirportName(String airportName);
}
