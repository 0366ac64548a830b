/*
 * Declares storage for OneMapCatalogTable entries keyed by String: count, max sort, ids, delete
 * and table listing per relId, a count by tz, and a sort update by id.
 */
package com.garralin.landteam.onemap.dao.catalog;

import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogTable;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
* 目录表格 Dao
*/
public interface OneMapCatalogTableDao extends GiEntityDao<OneMapCatalogTable, String> {

    /**
     * The count and max-sort queries return boxed Integers, which can hold null.
     */
    Integer getCount(String relId);

    Integer getMaxSort(String relId);

    List<String> getIds(String relId);

    void deleteByRelid(String relId);

    Integer getCountByTz(String tz);

    List<OneMapCatalogTable> getCatalogTables(String relId);

    /**
     * Takes the sort first and the table id second, like updateSortById in the catalog file DAO.
     */
    Integer updateSortById(int sort, String table_Id);
}
