/*
 * Repository for FieldAliases entries grouped under a parent by pid, each with a name, aliases and
 * a sort position. It lists the distinct parents and searches names and aliases page by page.
 * Within one parent it gives the highest sort and a duplicate-name count.
 */
package com.garralin.landteam.onemap.repository.catalog;

import com.garralin.landteam.onemap.dao.catalog.FieldAliasesDao;
import com.garralin.landteam.onemap.model.entity.catalog.FieldAliases;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface FieldAliasesRepository extends EntityRepository<FieldAliases, String>, FieldAliasesDao {

    /**
     * One entry per distinct pid value.
     */
    @Query(value = "select distinct f.pid from FieldAliases f")
    List<String> findPidList();

    /**
     * ?1 is used twice, so a single filter string matches either column; "路" finds rows containing
     * it in name or aliases.
     */
    @Query(value = "select f from FieldAliases f where f.name like concat('%', ?1, '%') or f.aliases like concat('%', ?1, '%')")
    Page<FieldAliases> findFieldByFilter(String filter, Pageable pageable);

    /**
     * Returns null when the parent has no entries.
     */
    @Query(value = "select max(f.sort) from FieldAliases f where f.pid = ?1")
    Integer queryMaxSortByParentId(String parentId);

    /**
     * Counts entries with that name under the parent; any result above 0 means the name is already
     * taken there.
     */
    @Query(value = "select count(f) from FieldAliases f where f.name = ?1 and f.pid = ?2")
    Integer queryExist(String name, String parentId);
}
