/*
 * Declares the mapper for JcCluePushRel rows, with a lookup returning a single row for a source id
 * and clue id, and a batch insert of a list that returns an Integer.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcCluePushRel;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface JcCluePushRelDao
  extends GiEntityDao<JcCluePushRel, String>
{
  JcCluePushRel findByClue(String sourceId, String clueId);
  
  Integer batchInsert(List<JcCluePushRel> records);
}
