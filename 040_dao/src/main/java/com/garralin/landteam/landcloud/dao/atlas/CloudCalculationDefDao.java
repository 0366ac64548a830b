/*
 * Data-access contract for CloudCalcuationDef entities keyed by String, adding one single-result
 * lookup by task id.
 */
package com.garralin.landteam.landcloud.dao.atlas;

import com.garralin.landteam.landcloud.model.atlas.entity.CloudCalcuationDef;
import com.gw.base.gpa.dao.GiEntityDao;

public interface CloudCalculationDefDao extends GiEntityDao<CloudCalcuationDef, String> {
    CloudCalcuationDef queryByTask(String taskid);
}
