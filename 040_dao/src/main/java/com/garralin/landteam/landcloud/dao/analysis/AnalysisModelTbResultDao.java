/*
 * Data access for AnalysisModelTbResult records, adding a batch insert and a paged read of one
 * task's results.
 */
package com.garralin.landteam.landcloud.dao.analysis;

import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTbResult;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface AnalysisModelTbResultDao extends GiEntityDao<AnalysisModelTbResult, String> {

    int insertBatch(List<AnalysisModelTbResult> tbResultList);

    /**
     * Both countWhere and listPage take the same task id, so a total can be paired with a page.
     */
    Integer countWhere(String taskId);

    List<AnalysisModelTbResult> listPage(String taskId, Integer page, Integer limit);

}
