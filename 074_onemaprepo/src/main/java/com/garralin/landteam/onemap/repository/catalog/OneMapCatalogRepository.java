/*
 * Stores catalogs as a tree through pid, ordered among siblings by sort, and offers per-catalog
 * updates of the enable, compare and imglegend fields. Sibling lookups treat a null pid and an
 * empty pid as the same, so the top level can be requested with either value. queryCatalogByArray
 * guards the IN query, so a null or empty id list yields a new empty list without running a query.
 */
package com.garralin.landteam.onemap.repository.catalog;

import com.garralin.landteam.onemap.dao.catalog.OneMapCatalogDao;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalog;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface OneMapCatalogRepository extends EntityRepository<OneMapCatalog, String>, OneMapCatalogDao {

    /**
     * A null parent id means the top level.
     */
    @Query(value = "select max(c.sort) from OneMapCatalog c where coalesce(c.pid, '') = coalesce(?1, '')")
    Integer queryMaxSortByParentId(String parentid);

    /**
     * With a null or empty argument both sides become '', so rows whose pid is null or '' come
     * back together. queryMaxSortByParentId above follows the same rule and returns null when the
     * parent has no children.
     */
    @Query(value = "select c from OneMapCatalog c where coalesce(c.pid, '') = coalesce(?1, '') order by c.sort")
    List<OneMapCatalog> queryByParentId(String parentid);

    /**
     * queryCatalogByArray calls this only for a non-empty list.
     */
    @Query(value = "select c from OneMapCatalog c where c.id in ?1 order by c.sort")
    List<OneMapCatalog> findCatalogsIn(Collection<String> ids);

    @Override
    default List<OneMapCatalog> queryCatalogByArray(List<String> ids) {
        return ids == null || ids.isEmpty() ? new ArrayList<>() : findCatalogsIn(ids);
    }

    @Transactional
    @Modifying
    @Query(value = "update OneMapCatalog c set c.enable = ?1 where c.id = ?2")
    void setEnable(Integer enable, String id);

    @Transactional
    @Modifying
    @Query(value = "update OneMapCatalog c set c.compare = ?1 where c.id = ?2")
    void setCompare(Integer compare, String id);

    /**
     * Uses plain equality on pid, unlike queryByParentId. A null id matches no rows, because SQL
     * equality with null is never true, so this method cannot list the top level.
     */
    @Query(value = "select c from OneMapCatalog c where c.pid = ?1 order by c.sort")
    List<OneMapCatalog> catalogList(String id);

    /**
     * Returns a single value: null when nothing matches, and the call fails if a name and type
     * pair matches more than one catalog.
     */
    @Query(value = "select c.id from OneMapCatalog c where c.name = ?1 and c.type = ?2")
    String findId(String name, Integer type);

    /**
     * The argument is used as the LIKE pattern exactly as given, so the caller must supply any %
     * or _ wildcards.
     */
    @Query(value = "select c from OneMapCatalog c where c.name like ?1 order by c.sort")
    List<OneMapCatalog> catalogListByNm(String name);

    @Transactional
    @Modifying
    @Query(value = "update OneMapCatalog c set c.imglegend = ?1 where c.id = ?2")
    void updateImglegend(String imglegend, String id);

    /**
     * Sets imglegend to null and leaves the catalog row itself in place.
     */
    @Transactional
    @Modifying
    @Query(value = "update OneMapCatalog c set c.imglegend = null where c.id = ?1")
    void deleteImglegend(String id);
}
