/*
 * Reads one JcClueNum row at a time by xzqdm, type and dateString, and writes it back through a
 * custom update.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueNum;
import com.gw.base.gpa.dao.GiEntityDao;

import org.apache.ibatis.annotations.Param;

public interface JcClueNumDao
  extends GiEntityDao<JcClueNum, String>
{
  JcClueNum getClueNum(@Param("xzqdm") String xzqdm, @Param("type") String type, @Param("dateString") String dateString);
  
  /**
   * The entity is bound as record, so the SQL must reference its fields as record followed by the
   * field name.
   */
  int update(@Param("record") JcClueNum record);
}
