/*
 * Manages the table entries attached to a catalog by relid, ordered by sort, and counts the
 * entries that point at a given tzid. Counts and max return Integer, and getMaxSort gives null
 * rather than 0 when the catalog has no tables.
 */
package com.garralin.landteam.onemap.repository.catalog;

import com.garralin.landteam.onemap.dao.catalog.OneMapCatalogTableDao;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogTable;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface OneMapCatalogTableRepository extends EntityRepository<OneMapCatalogTable, String>, OneMapCatalogTableDao {

    @Query(value = "select count(t) from OneMapCatalogTable t where t.relid = ?1")
    Integer getCount(String relId);

    @Query(value = "select max(t.sort) from OneMapCatalogTable t where t.relid = ?1")
    Integer getMaxSort(String relId);

    /**
     * Returns ids only, in sort order, for callers that need the sequence without loading the
     * entities.
     */
    @Query(value = "select t.id from OneMapCatalogTable t where t.relid = ?1 order by t.sort")
    List<String> getIds(String relId);

    @Transactional
    @Modifying
    @Query(value = "delete from OneMapCatalogTable t where t.relid = ?1")
    void deleteByRelid(String relId);

    /**
     * Counts, across all catalogs, the tables that reference the tzid.
     */
    @Query(value = "select count(t) from OneMapCatalogTable t where t.tzid = ?1")
    Integer getCountByTz(String tz);

    @Query(value = "select t from OneMapCatalogTable t where t.relid = ?1 order by t.sort")
    List<OneMapCatalogTable> getCatalogTables(String relId);

    /**
     * Returns how many rows took the new sort, which is 0 when the id is unknown; neighbouring
     * rows are not shifted.
     */
    @Transactional
    @Modifying
    @Query(value = "update OneMapCatalogTable t set t.sort = ?1 where t.id = ?2")
    Integer updateSortById(int sort, String tableId);
}
