/*
 * Declares the mapper for JcClueImportRel rows under a source id, with two separate list queries
 * and a delete of the whole set for that id.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRel;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface JcClueImportRelDao
  extends GiEntityDao<JcClueImportRel, String>
{
  List<JcClueImportRel> findBySourceId(String sourceId);
  
  List<JcClueImportRel> findBySourceIdNew(String sourceId);
  
  int deleteBySourceId(String sourceId);
}
