/*
 * Declares the mapper for JcClueGroup rows filtered by sysCode, sourceId and groupCode, with a
 * delete scoped by table id and sysCode.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueGroup;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JcClueGroupDao extends GiEntityDao<JcClueGroup, String> {
  /**
   * Returns plain String values rather than entities, using the same three filters that
   * clueGroupByTableId takes.
   */
  List<String> clueGroupBySourceId(@Param("sysCode") String sysCode, @Param("sourceId") String sourceId, @Param("groupCode") String groupCode);
  
  List<JcClueGroup> clueGroupByTableId(@Param("sysCode") String sysCode, @Param("sourceId") String sourceId, @Param("groupCode") String groupCode);

  int deleteBytableId(@Param("tableId") String tableId, @Param("sysCode") String sysCode);
}
