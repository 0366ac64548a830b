/*
 * Mapper for AnalysisModelTaskItem rows keyed by String, adding a batch insert to the DAO and
 * TkEntityMapper methods.
 */
package com.garralin.landteam.landcloud.mapper.analysis;

import com.garralin.landteam.landcloud.dao.analysis.AnalysisModelTaskItemDao;
import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTaskItem;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

/**
 * insertBatch returns as an int the affected row count that MyBatis reports for the insert.
 */
public interface AnalysisModelTaskItemMapper extends AnalysisModelTaskItemDao, TkEntityMapper<AnalysisModelTaskItem,String> {

    /**
     * 批量插入
     * @param taskItems
     * @return
     */
    public int insertBatch(List<AnalysisModelTaskItem> taskItems);

}
