/*
 * Declares storage for MapConfig3D entities with String keys, plus a list-by-type query and a
 * largest-sort lookup.
 */
package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.multimap.MapConfig3D;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface MapConfig3DDao extends GiEntityDao<MapConfig3D, String> {

    List<MapConfig3D> queryByType(String type);

    /**
     * The Integer return type is boxed, so it can hold null.
     */
    Integer queryMaxSortByType(String id);
}
