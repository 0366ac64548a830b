/*
 * Manages the field definitions of a table, keyed by relid and ordered by sort, with lookup by
 * name and sort updates for single rows.
 */
package com.garralin.landteam.onemap.repository.table;

import com.garralin.landteam.onemap.dao.table.TableFieldsDao;
import com.garralin.landteam.onemap.model.entity.table.TableFields;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TableFieldsRepository extends EntityRepository<TableFields, String>, TableFieldsDao {

    @Transactional
    @Modifying
    @Query(value = "delete from TableFields f where f.relid = ?1")
    void deleteByRelid(String relid);

    /**
     * Returns a single result, so two fields with the same name under one relid make the call
     * fail.
     */
    @Query(value = "select f from TableFields f where f.relid = ?1 and f.name = ?2")
    TableFields queryByRelidAndName(String relid, String name);

    @Query(value = "select f from TableFields f where f.relid = ?1 order by f.sort")
    List<TableFields> queryByRelid(String relid);

    /**
     * Changes only the one row and does not shift its neighbours, so duplicate sort values are
     * possible.
     */
    @Transactional
    @Modifying
    @Query(value = "update TableFields f set f.sort = ?1 where f.id = ?2")
    Integer updateSortById(int sort, String id);

    /**
     * Returns null rather than 0 when the table has no fields yet.
     */
    @Query(value = "select max(f.sort) from TableFields f where f.relid = ?1")
    Integer getMaxSort(String relid);
}
