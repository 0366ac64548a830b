/*
 * Reads dictionary items by dictionary number dicno or by code, and finds the highest display
 * order under a parent pid.
 */
package com.garralin.landteam.landcloud.core.repository.pub;

import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorDomain;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 字典项
 */
@Repository
public interface EnumeratorDomainRepository extends EntityRepository<EnumeratorDomain, Long> {

    /**
     * Returns the items of one dictionary sorted by corder ascending, which is their display
     * order.
     */
    @Query("select d from EnumeratorDomain d where d.dicno = ?1 order by d.corder")
    List<EnumeratorDomain> queryAllByDicno(Long dicno);

    /**
     * Returns a single result: null if the code is not in that dictionary. Spring Data throws if
     * the code appears twice in it.
     */
    @Query("select d from EnumeratorDomain d where d.code = ?1 and d.dicno = ?2")
    EnumeratorDomain findOneByCodeAndDicno(String code, Long dicno);

    /**
     * Searches the code across all dictionaries, so the list can hold one item for each dictionary
     * that uses it.
     */
    @Query("select d from EnumeratorDomain d where d.code = ?1")
    List<EnumeratorDomain> getEnumeratorDomainByCode(String code);

    /**
     * Max over no rows yields null, not 0. For a pid with no children the caller gets null; with
     * corders 1, 2 and 5 it gets 5.
     */
    @Query("select max(d.corder) from EnumeratorDomain d where d.pid = ?1")
    Integer getMaxCorderByPid(Long pid);
}
