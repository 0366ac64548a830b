/*
 * Data access for StaticFxyjYjbb statistics entities, with no methods of its own.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.statistics.entity.StaticFxyjYjbb;
import com.gw.base.gpa.dao.GiEntityDao;

public interface StaticFxyjYjbbDao extends GiEntityDao<StaticFxyjYjbb, String> {
}
