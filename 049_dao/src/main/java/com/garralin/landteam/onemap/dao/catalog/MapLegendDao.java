/*
 * Declares storage for MapLegend entities keyed by String, with only inherited operations.
 */
package com.garralin.landteam.onemap.dao.catalog;

import com.garralin.landteam.onemap.model.entity.catalog.MapLegend;
import com.gw.base.gpa.dao.GiEntityDao;

public interface MapLegendDao extends GiEntityDao<MapLegend, String> {
}
