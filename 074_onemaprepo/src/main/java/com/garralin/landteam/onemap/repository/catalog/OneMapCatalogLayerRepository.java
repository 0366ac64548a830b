/*
 * Holds the versioned layers of each catalog, linked by pid, with an isDefault flag that can be
 * set for a whole catalog or for a single layer. mapLayerList wraps the IN query, so a null or
 * empty id list returns a new empty list without touching the database.
 */
package com.garralin.landteam.onemap.repository.catalog;

import com.garralin.landteam.onemap.dao.catalog.OneMapCatalogLayerDao;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogLayer;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface OneMapCatalogLayerRepository extends EntityRepository<OneMapCatalogLayer, String>, OneMapCatalogLayerDao {

    /**
     * Writes the same flag to every layer of the catalog; updateDefaultById below changes one
     * layer only.
     */
    @Transactional
    @Modifying
    @Query(value = "update OneMapCatalogLayer l set l.isDefault = ?1 where l.pid = ?2")
    void updateDefaultByPid(int isDefault, String pid);

    @Transactional
    @Modifying
    @Query(value = "update OneMapCatalogLayer l set l.isDefault = ?1 where l.id = ?2")
    void updateDefaultById(int isDefault, String id);

    /**
     * Sorted as text because version is a String here, so "10" comes before "9".
     */
    @Query(value = "select l.version from OneMapCatalogLayer l where l.pid = ?1 order by l.version")
    List<String> queryExistsVersions(String layerId);

    @Query(value = "select count(l) from OneMapCatalogLayer l where l.pid = ?1")
    int getCount(String pid);

    @Transactional
    @Modifying
    @Query(value = "delete from OneMapCatalogLayer l where l.pid = ?1")
    void deleteByPid(String pid);

    /**
     * The ordering spans all catalogs at once rather than grouping rows by pid, and version desc
     * compares text, so "9" comes before "10".
     */
    @Query(value = "select l from OneMapCatalogLayer l where l.pid in ?1 order by l.isDefault desc, l.version desc")
    List<OneMapCatalogLayer> findLayersOfCatalogs(Collection<String> ids);

    /**
     * The layers of the catalogs, the default version of each first.
     */
    @Override
    default List<OneMapCatalogLayer> mapLayerList(List<String> ids) {
        return ids == null || ids.isEmpty() ? new ArrayList<>() : findLayersOfCatalogs(ids);
    }
}
