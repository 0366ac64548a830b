/*
 * Declares storage for FieldAliases entities keyed by String: parent id listing, filtered paging,
 * max sort per parent and an existence check.
 */
package com.garralin.landteam.onemap.dao.catalog;

import com.garralin.landteam.onemap.model.entity.catalog.FieldAliases;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
* 属性同义词 Dao
*/
public interface FieldAliasesDao extends GiEntityDao<FieldAliases, String> {
    List<String> findPidList();

    /**
     * The single filter string goes with a Pageable that sets page, size and sort.
     */
    Page<FieldAliases> findFieldByFilter(String filter, Pageable pageable);

    /**
     * Returns a boxed Integer, which can hold null.
     */
    Integer queryMaxSortByParentId(String parentId);

    /**
     * Name comes before parent id.
     */
    Integer queryExist(String name, String parentId);
}
