/*
 * Exposes MapServiceUser only through operations inherited from GiEntityDao.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.MapServiceUser;
import com.gw.base.gpa.dao.GiEntityDao;

public interface MapServerServiceUserDao extends GiEntityDao<MapServiceUser,String> {
}
