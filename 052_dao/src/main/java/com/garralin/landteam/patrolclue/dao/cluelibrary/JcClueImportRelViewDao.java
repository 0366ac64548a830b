/*
 * Declares the mapper for JcClueImportRelView rows, adding one list of the rows under a source id.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRelView;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface JcClueImportRelViewDao
  extends GiEntityDao<JcClueImportRelView, String>
{
  List<JcClueImportRelView> selectBySourceId(String sourceId);
}
