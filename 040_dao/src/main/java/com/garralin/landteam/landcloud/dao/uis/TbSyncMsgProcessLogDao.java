/*
 * Data access for TbSyncMsgProcessLog entities keyed by String, using only operations inherited
 * from GiEntityDao.
 */
package com.garralin.landteam.landcloud.dao.uis;

import com.garralin.landteam.landcloud.model.uis.entity.TbSyncMsgProcessLog;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbSyncMsgProcessLogDao extends GiEntityDao<TbSyncMsgProcessLog,String> {

}
