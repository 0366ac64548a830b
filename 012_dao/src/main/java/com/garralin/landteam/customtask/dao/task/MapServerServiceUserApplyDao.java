/*
 * Declares no methods, so MapServiceUserApply access uses GiEntityDao alone.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.MapServiceUserApply;
import com.gw.base.gpa.dao.GiEntityDao;

public interface MapServerServiceUserApplyDao extends GiEntityDao<MapServiceUserApply,String> {
}
