/*
 * Mapper for TbSyncMsgProcessLog rows keyed by String; it adds nothing beyond
 * TbSyncMsgProcessLogDao and the generic TkEntityMapper operations.
 */
package com.garralin.landteam.landcloud.mapper.uis;

import com.garralin.landteam.landcloud.dao.uis.TbSyncMsgProcessLogDao;
import com.garralin.landteam.landcloud.model.uis.entity.TbSyncMsgProcessLog;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

public interface TbSyncMsgProcessLogMapper extends TbSyncMsgProcessLogDao, TkEntityMapper<TbSyncMsgProcessLog,String> {
}
