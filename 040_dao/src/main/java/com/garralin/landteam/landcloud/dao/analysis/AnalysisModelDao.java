/*
 * Declares no methods of its own; every operation comes from GiEntityDao<AnalysisModel, String>.
 */
package com.garralin.landteam.landcloud.dao.analysis;

import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModel;
import com.gw.base.gpa.dao.GiEntityDao;

public interface AnalysisModelDao extends GiEntityDao<AnalysisModel, String> {

}
