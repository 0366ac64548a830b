/*
 * Declares the mapper for JcClueSplitProgramme rows under a source id. They can be listed in full,
 * or filtered by programme name through either of two queries that take the same arguments.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSplitProgramme;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 线索拆分方案
 */
public interface JcClueSplitProgrammeDao
  extends GiEntityDao<JcClueSplitProgramme, String> {

  List<JcClueSplitProgramme> selectBySourceId(String sourceId);
  
  List<JcClueSplitProgramme> selectBySourceIdAndProgrammeName(String sourceId, String programmeName);
  
  List<JcClueSplitProgramme> selectBySourceIdAndLikeProgrammeName(String sourceId, String programmeName);
}
