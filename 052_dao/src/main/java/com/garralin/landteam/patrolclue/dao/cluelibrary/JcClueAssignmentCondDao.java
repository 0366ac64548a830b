/*
 * Declares the mapper for JcClueAssignmentCond rows grouped under a programme id, which are read
 * and deleted as one set by that id.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueAssignmentCond;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface JcClueAssignmentCondDao
  extends GiEntityDao<JcClueAssignmentCond, String>
{
  List<JcClueAssignmentCond> selectByProgrammeId(String programmeId);
  
  void delByProgrammeId(String programmeId);
}
