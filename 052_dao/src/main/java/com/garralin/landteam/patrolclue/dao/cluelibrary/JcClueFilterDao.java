/*
 * Declares the mapper for JcClueFilter rows under a source id. It returns all of them, or only
 * those narrowed by enumCode or by filterName.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFilter;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface JcClueFilterDao
  extends GiEntityDao<JcClueFilter, String>
{
  List<JcClueFilter> selectBySourceId(String sourceId);
  
  List<JcClueFilter> selectBySourceIdAndEnumCode(String sourceId, String enumCode);
  
  List<JcClueFilter> selectBySourceIdAndFilterName(String sourceId, String filterName);
}
