/*
 * Data access for AnalysisModelTaskItem records, adding a batch insert to the inherited
 * GiEntityDao operations.
 */
package com.garralin.landteam.landcloud.dao.analysis;

import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTaskItem;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface AnalysisModelTaskItemDao extends GiEntityDao<AnalysisModelTaskItem, String> {

    /**
     * Takes all items in one call and returns an int.
     */
    int insertBatch(List<AnalysisModelTaskItem> analysisModelTaskItems);

}
