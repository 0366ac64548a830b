/*
 * Lists MapServerServices for a Long userId, or by a java.util.Date given to the expire-date
 * query.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.MapServerServices;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

public interface MapServerServiceDao extends GiEntityDao<MapServerServices,String> {
    List<MapServerServices> getMapServiceByUserId(Long userId);

    List<MapServerServices> getMapServerServicesByExpireDate(Date date);
}
