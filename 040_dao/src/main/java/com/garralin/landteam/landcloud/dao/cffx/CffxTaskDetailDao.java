/*
 * Data-access contract for CffxTaskDetail entities keyed by String, adding a running count and a
 * batch insert.
 */
package com.garralin.landteam.landcloud.dao.cffx;

import com.garralin.landteam.landcloud.model.cffx.entity.CffxTaskDetail;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface CffxTaskDetailDao extends GiEntityDao<CffxTaskDetail,String> {

    Integer selectRunningCount();

    /**
     * Takes the whole list in one call and returns a primitive int.
     */
    int insertBatch(List<CffxTaskDetail> cffxTaskDetails);

}
