/*
 * Repository for DictValue2 rows, each tied to a dictionary through dictId. Values are read a page
 * at a time in sort order, removed a whole dictionary at once, or found by item value.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.DictValueDao2;
import com.garralin.landteam.onemap.model.entity.DictValue2;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface DictValueRepository2 extends EntityRepository<DictValue2, String>, DictValueDao2 {

    /**
     * The Pageable gives offset and size; the fixed order by sort keeps the paging stable from
     * page to page.
     */
    @Query(value = "select v from DictValue2 v where v.dictId = ?1 order by v.sort")
    Page<DictValue2> queryDictValueByDictId(String dictId, Pageable page);

    /**
     * Bulk JPQL delete in its own transaction. It skips the persistence context, so DictValue2
     * objects already loaded are left unchanged in memory.
     */
    @Transactional
    @Modifying
    @Query(value = "delete from DictValue2 v where v.dictId = ?1")
    void deleteDictValueByDictId(String dictId);

    /**
     * Expects itemValue to be unique: two matching rows make this single-result query throw.
     */
    @Query(value = "select v from DictValue2 v where v.itemValue = ?1")
    DictValue2 queryDictValueByValue(String value);
}
