/*
 * Declares the mapper for JcClueSplitMapLayer rows under a map id, read as a list and deleted
 * together by that id.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSplitMapLayer;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 线索拆分地图与图层对应
 */
public interface JcClueSplitMapLayerDao
  extends GiEntityDao<JcClueSplitMapLayer, String>
{
  List<JcClueSplitMapLayer> selectByMapId(String mapId);
  
  void delByMapId(String mapId);
}
