/*
 * Data-access contract for CffxTask entities keyed by String, adding nothing beyond GiEntityDao.
 */
package com.garralin.landteam.landcloud.dao.cffx;

import com.garralin.landteam.landcloud.model.cffx.entity.CffxTask;
import com.gw.base.gpa.dao.GiEntityDao;

public interface CffxTaskDao extends GiEntityDao<CffxTask,String> {

}
