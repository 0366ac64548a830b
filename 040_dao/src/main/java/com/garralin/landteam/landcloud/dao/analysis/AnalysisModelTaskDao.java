/*
 * Data access for AnalysisModelTask records, adding two queries to the inherited GiEntityDao
 * operations: one lists a page of tasks and one counts matching tasks.
 */
package com.garralin.landteam.landcloud.dao.analysis;

import com.garralin.landteam.landcloud.model.analysis.dto.AnalysisTaskSearchParam;
import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTask;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface AnalysisModelTaskDao extends GiEntityDao<AnalysisModelTask, String> {

    /**
     * Give listPage and countWhere the same search param so the page and the total describe one
     * filter.
     */
    List<AnalysisModelTask> listPage(AnalysisTaskSearchParam searchStr);

    Integer countWhere(AnalysisTaskSearchParam searchStr);

}
