/*
 * Declares the mapper for JcClueAssignmentPm rows. It lists all rows under a source id, or the
 * rows under a source id that also match a name.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueAssignmentPm;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface JcClueAssignmentPmDao
  extends GiEntityDao<JcClueAssignmentPm, String>
{
  List<JcClueAssignmentPm> selectBySourceId(String sourceId);
  
  List<JcClueAssignmentPm> selectBySourceIdAndName(String sourceId, String name);
}
