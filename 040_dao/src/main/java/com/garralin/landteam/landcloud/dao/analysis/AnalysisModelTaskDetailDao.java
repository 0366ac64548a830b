/*
 * Data access for AnalysisModelTaskDetail records, adding a batch insert to the inherited
 * GiEntityDao operations.
 */
package com.garralin.landteam.landcloud.dao.analysis;

import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTaskDetail;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface AnalysisModelTaskDetailDao extends GiEntityDao<AnalysisModelTaskDetail, String> {

    /**
     * Takes the whole list in one call instead of one insert per detail, and returns an int.
     */
    int insertBatch(List<AnalysisModelTaskDetail> analysisModelTaskDetailList);
}
