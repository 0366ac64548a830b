/*
 * Declares storage for QueryService configurations keyed by String, plus a lookup by key and type
 * and a full listing.
 */
package com.garralin.landteam.onemap.dao.catalog;

import com.garralin.landteam.onemap.model.entity.catalog.QueryService;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
* 检索服务配置 Dao
*/
public interface QueryServiceDao extends GiEntityDao<QueryService, String> {
    /**
     * Takes a String key and an Integer type and returns a list.
     */
    List<QueryService> getByKeyType(String key, Integer type);
    List<QueryService> getAll();
}
