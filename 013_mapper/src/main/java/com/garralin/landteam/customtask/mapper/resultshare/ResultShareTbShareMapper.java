/*
 * Gives ResultShareTbShare rows only the inherited TkEntityMapper and ResultShareTbShareDao
 * operations, adding no queries of its own.
 */
package com.garralin.landteam.customtask.mapper.resultshare;

import com.garralin.landteam.customtask.dao.resultshare.ResultShareTbShareDao;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTbShare;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

public interface ResultShareTbShareMapper  extends ResultShareTbShareDao, TkEntityMapper<ResultShareTbShare, String> {
}
