/*
 * Mapper for CffxTask rows keyed by String; it adds nothing beyond what CffxTaskDao and the
 * generic TkEntityMapper declare.
 */
package com.garralin.landteam.landcloud.mapper.cffx;

import com.garralin.landteam.landcloud.dao.cffx.CffxTaskDao;
import com.garralin.landteam.landcloud.model.cffx.entity.CffxTask;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

public interface CffxTaskMapper extends CffxTaskDao, TkEntityMapper<CffxTask, String> {
}
