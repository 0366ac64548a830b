/*
 * Mapper pairing TbSyncUisNodeDao with TbSyncNode rows keyed by String, adding a single-row create
 * that returns an int and a parameterless queryAll.
 */
package com.garralin.landteam.landcloud.mapper.uis;

import com.garralin.landteam.landcloud.dao.uis.TbSyncUisNodeDao;
import com.garralin.landteam.landcloud.model.uis.entity.TbSyncNode;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

public interface TbSyncUisNodeMapper extends TbSyncUisNodeDao, TkEntityMapper<TbSyncNode,String> {
  int create(TbSyncNode tbSyncNode);
  List<TbSyncNode> queryAll();
}
