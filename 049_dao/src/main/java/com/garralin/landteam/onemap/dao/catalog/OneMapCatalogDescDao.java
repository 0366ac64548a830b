/*
 * Declares storage for OneMapCatalogDesc entries keyed by String, plus one lookup by catalog id
 * and type.
 */
package com.garralin.landteam.onemap.dao.catalog;

import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogDesc;
import com.gw.base.gpa.dao.GiEntityDao;

/**
* 目录描述 Dao
*/
public interface OneMapCatalogDescDao extends GiEntityDao<OneMapCatalogDesc, String> {

    /**
     * Returns one entity, not a list, for the cataId and type pair.
     */
    OneMapCatalogDesc getCatalogDesc(String cataId, String type);
}
