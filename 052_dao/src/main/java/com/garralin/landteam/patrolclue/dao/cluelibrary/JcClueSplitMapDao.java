/*
 * Declares the mapper for JcClueSplitMap rows under a programme id, read as a list and deleted
 * together by that id.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSplitMap;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 线索拆分方案与地图对应
 */
public interface JcClueSplitMapDao
  extends GiEntityDao<JcClueSplitMap, String>
{
  List<JcClueSplitMap> selectByProgrammeId(String programmeId);
  
  void delByProgrammeId(String programmeId);
}
