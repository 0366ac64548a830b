/*
 * Data access for AnalysisModelTbRel records, adding a batch insert to the inherited GiEntityDao
 * operations.
 */
package com.garralin.landteam.landcloud.dao.analysis;

import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTbRel;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface AnalysisModelTbRelDao extends GiEntityDao<AnalysisModelTbRel, String> {

    /**
     * Takes all relation rows in one call and returns an int.
     */
    int insertBatch(List<AnalysisModelTbRel> analysisModelTbRels);
}
