/*
 * Mapper for AnalysisModelTbRel rows keyed by String, adding a batch insert of links between
 * result tables and models.
 */
package com.garralin.landteam.landcloud.mapper.analysis;

import com.garralin.landteam.landcloud.dao.analysis.AnalysisModelTbRelDao;
import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTbRel;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

public interface AnalysisModelTbRelMapper extends AnalysisModelTbRelDao, TkEntityMapper<AnalysisModelTbRel,String> {

    /**
     * 批量插入结果表与模型关系
     * @param tbSources
     * @return
     */
    public int insertBatch(List<AnalysisModelTbRel> tbSources);

}
