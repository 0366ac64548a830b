/*
 * Mapper for AnalysisModel rows keyed by String, joining the AnalysisModelDao contract with
 * TkEntityMapper's generic entity methods.
 */
package com.garralin.landteam.landcloud.mapper.analysis;

import com.garralin.landteam.landcloud.dao.analysis.AnalysisModelDao;
import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModel;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

public interface AnalysisModelMapper extends AnalysisModelDao, TkEntityMapper<AnalysisModel,String>{

}
