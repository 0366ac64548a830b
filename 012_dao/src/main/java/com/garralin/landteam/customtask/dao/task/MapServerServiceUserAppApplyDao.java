/*
 * Fetches one MapServiceUserAppApply by a String id and a Long userId, and declares nothing else.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.MapServiceUserAppApply;
import com.gw.base.gpa.dao.GiEntityDao;

public interface MapServerServiceUserAppApplyDao extends GiEntityDao<MapServiceUserAppApply,String> {
   MapServiceUserAppApply getMapServiceUserByServiceIdAndUserId(String id, Long userId);
}
