/*
 * Declares storage for MapRegion entities keyed by String, with only inherited operations.
 */
package com.garralin.landteam.onemap.dao.catalog;

import com.garralin.landteam.onemap.model.entity.catalog.MapRegion;
import com.gw.base.gpa.dao.GiEntityDao;

public interface MapRegionDao extends GiEntityDao<MapRegion, String> {
}
