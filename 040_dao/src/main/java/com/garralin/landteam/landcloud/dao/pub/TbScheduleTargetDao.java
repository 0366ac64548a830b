/*
 * Data access for TbScheduleTarget entities, relying wholly on the inherited GiEntityDao
 * operations.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbScheduleTarget;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbScheduleTargetDao extends GiEntityDao<TbScheduleTarget, String> {

}
