/*
 * Declares the mapper for JcClueDuban rows, listing every row that belongs to one clue within one
 * source.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueDuban;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface JcClueDubanDao
  extends GiEntityDao<JcClueDuban, String>
{
  List<JcClueDuban> findByClue(String sourceId, String clueId);
}
