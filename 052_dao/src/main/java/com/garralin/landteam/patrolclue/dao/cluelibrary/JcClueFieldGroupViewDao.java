/*
 * Reads JcClueFieldGroupView rows for a given sysCode and groupCode.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFieldGroupView;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JcClueFieldGroupViewDao
  extends GiEntityDao<JcClueFieldGroupView, String>
{
  List<JcClueFieldGroupView> clueGroupByTableName(@Param("sysCode") String sysCode, @Param("tablename") String tablename, @Param("groupCode") String groupCode);
  
  List<JcClueFieldGroupView> clueGroupByTableId(@Param("sysCode") String sysCode, @Param("tableId") String tableId, @Param("groupCode") String groupCode);
}
