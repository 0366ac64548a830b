/*
 * Declares the mapper for JcClueImportTaskRelFields rows under one rel id, read as a list and
 * deleted together by that id.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportTaskRelFields;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface JcClueImportTaskRelFieldsDao
  extends GiEntityDao<JcClueImportTaskRelFields, String>
{
  List<JcClueImportTaskRelFields> selectByRelId(String relId);
  
  void deleteByRelId(String relId);
}
