/*
 * Declares storage for OneMapCatalogLayer entries keyed by String: default-flag updates, version
 * listing per layer, count and delete by pid, and batch lookup by ids.
 */
package com.garralin.landteam.onemap.dao.catalog;

import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogLayer;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
* 目录图层 Dao
 */
public interface OneMapCatalogLayerDao extends GiEntityDao<OneMapCatalogLayer, String> {

    /**
     * Both default setters take the int flag first; this one targets a pid, the next one a single
     * id.
     */
    void updateDefaultByPid(int isDefault, String pid);
    void updateDefaultById(int isDefault, String id);
    List<String> queryExistsVersions(String layerId);

    int getCount(String pid);
    void deleteByPid(String pid);

    List<OneMapCatalogLayer> mapLayerList(List<String> ids);
}
