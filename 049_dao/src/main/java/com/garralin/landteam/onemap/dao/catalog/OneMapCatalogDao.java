/*
 * Declares storage for OneMapCatalog entries keyed by String: child and max-sort queries by parent
 * id, batch lookup by ids, flag setters, name-based lookups, and image legend update and removal.
 */
package com.garralin.landteam.onemap.dao.catalog;

import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalog;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
* 目录 Dao
*/
public interface OneMapCatalogDao extends GiEntityDao<OneMapCatalog, String> {

    Integer queryMaxSortByParentId(String parentid);
    List<OneMapCatalog> queryByParentId(String parentid);
    List<OneMapCatalog> queryCatalogByArray(List<String> ids);
    /**
     * Both setEnable and setCompare take the Integer flag first and the catalog id second.
     */
    void setEnable(Integer enable, String id);
    void setCompare(Integer compare, String id);
    List<OneMapCatalog> catalogList(String id);
    /**
     * Returns a single String id for a name and Integer type pair.
     */
    String findId(String name, Integer type);
    List<OneMapCatalog> catalogListByNm(String name);


    // 图例同步到一张图目录
    void updateImglegend(String imglegend, String id);
    void deleteImglegend(String id);
}
