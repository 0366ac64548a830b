/*
 * Mapper for AnalysisModelTaskDetail rows keyed by String, adding a batch insert to the DAO and
 * TkEntityMapper methods.
 */
package com.garralin.landteam.landcloud.mapper.analysis;

import com.garralin.landteam.landcloud.dao.analysis.AnalysisModelTaskDetailDao;
import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTaskDetail;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

public interface AnalysisModelTaskDetailMapper extends AnalysisModelTaskDetailDao, TkEntityMapper<AnalysisModelTaskDetail,String> {

    /**
     * 批量插入
     * @param taskDetails
     * @return
     */
    public int insertBatch(List<AnalysisModelTaskDetail> taskDetails);
}
