/*
 * Data access for TbSyncNode entities keyed by String, adding a single-node create and a
 * parameterless query over all nodes.
 */
package com.garralin.landteam.landcloud.dao.uis;

import com.garralin.landteam.landcloud.model.uis.entity.TbSyncNode;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbSyncUisNodeDao extends GiEntityDao<TbSyncNode, String> {

    int create(TbSyncNode uisNode);

    List<TbSyncNode> queryAll();
}
