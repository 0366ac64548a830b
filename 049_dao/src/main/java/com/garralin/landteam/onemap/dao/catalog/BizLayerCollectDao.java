/*
 * Declares storage for BizLayerCollect entities keyed by String, plus a layer update and a lookup,
 * both tied to a user id.
 */
package com.garralin.landteam.onemap.dao.catalog;

import com.garralin.landteam.onemap.model.entity.catalog.BizLayerCollect;
import com.gw.base.gpa.dao.GiEntityDao;

public interface BizLayerCollectDao extends GiEntityDao<BizLayerCollect, String> {
    /**
     * Takes layerId first, while the query below takes userId first.
     */
    int updateLayerIdByUserId (String layerId, String userId);
    BizLayerCollect queryByUserIdAndLayerId(String userId, String layerId);
}
