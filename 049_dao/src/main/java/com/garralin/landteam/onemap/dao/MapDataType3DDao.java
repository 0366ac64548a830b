/*
 * Declares storage for MapDataType3D entities keyed by String, plus one status update.
 */
package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.multimap.MapDataType3D;
import com.gw.base.gpa.dao.GiEntityDao;

public interface MapDataType3DDao extends GiEntityDao<MapDataType3D, String> {

   /**
    * Takes the int status first and the id second.
    */
   int updateMapDataTypeStatusById(int status,String id);
}
