/*
 * Data access for StaticFxyjYjbb2 statistics entities, with only the inherited GiEntityDao
 * operations.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.statistics.entity.StaticFxyjYjbb2;
import com.gw.base.gpa.dao.GiEntityDao;

public interface StaticFxyjYjbb2Dao extends GiEntityDao<StaticFxyjYjbb2, String> {
}
